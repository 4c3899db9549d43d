package com.pribevan.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Locale;

public class Utils {

    /** Sets the visibility of a view that may be null. */
    public static void setVisibility(View view, int visibility) {
        NewsCommonUtils.setVisibility(view, visibility);
    }

    /** Downloads the image at the URL and saves it to the pictures; the listener gets the result. */
    public static void saveImage(Context context, String imageUrl, NewsPicSavedListener listener) {
        // Loads through the application context, so the download is not tied to the calling
        // screen's lifecycle.
        Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // False means saveBitmap did not call the listener, so each load reports exactly
                // once.
                if (!saveBitmap(context, bitmap, listener)) listener.onSaveImageFailed("保存失败");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onSaveImageFailed("保存失败");
            }

            // Nothing to let go of: the bitmap is only used inside onResourceReady.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Saves the bitmap to the pictures and tells the listener where; false when the save can't start
     * (then the listener is not called).
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, NewsPicSavedListener listener) {
        if (context == null || bitmap == null || bitmap.isRecycled()) return false;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps the file names of separate saves apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "xsb_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A null uri means no entry could be made; it is reported as a failure below.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean saved = false;
        if (uri != null) {
            try (OutputStream os = resolver.openOutputStream(uri)) {
                // A null stream counts as not saved, and so does any exception thrown while
                // writing.
                saved = os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (Exception ignored) {
            }
        }
        if (saved) listener.hasSaved("已保存到相册");
        else listener.onSaveImageFailed("保存失败");
        // True here only means the listener has been told the outcome.
        return true;
    }

    /** The size of a collection, 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** A count as text; abbreviated, 10000 and more count in w (12345: "1.2w"). */
    public static String formatCount(long count, boolean abbreviate) {
        // Worked values: 9999 gives "9999", 12345 gives "1.2w", and 99999 gives "10.0w".
        return !abbreviate || count < 10000 ? String.valueOf(count) : String.format(Locale.ROOT, "%.1fw", count / 10000f);
    }

    /** The bitmap scaled by the factor, aspect kept (0.25: a quarter as wide and as high). */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Sides are rounded, so 101 × 0.25 gives 25. A factor that rounds a side to 0 makes
        // createScaledBitmap throw.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** The bitmap as PNG in base64 (without the data: prefix). */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP leaves out line breaks, so the string can sit inside JSON or a script.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
