package com.tormenix.xsb_richEditText.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in the editor; its source is the local path, or the URL once uploaded. */
public class AreImageSpan extends ImageSpan {
    /** Its data-forum-media-id (and poster) as read from HTML, written back with it. */
    public String mediaAttributes = "";

    public AreImageSpan(Context context, String path) {
        this(picture(context, path), path);
    }

    AreImageSpan(Drawable drawable, String path) {
        super(drawable, path);
    }

    /** The local picture at path, two thirds of the screen wide; a grey box for a URL. */
    private static Drawable picture(Context context, String path) {
        // A path starting with http is never decoded; decodeFile also gives null for an unreadable
        // file.
        Bitmap bitmap = path.startsWith("http") ? null : BitmapFactory.decodeFile(path);
        // No bitmap gives a grey 4:3 box: 720 by 540 on a 1080 px wide screen.
        if (bitmap == null) return box(context, 0xFFE0E0E0, 3 / 4f);
        // Keeps the picture's shape: 1200 by 900 gives ratio 0.75, so 720 by 540 on screen.
        return size(context, new BitmapDrawable(context.getResources(), bitmap), bitmap.getHeight() / (float) bitmap.getWidth());
    }

    /** A placeholder of the colour, its height the ratio of its width. */
    static Drawable box(Context context, int color, float ratio) {
        return size(context, new ColorDrawable(color), ratio);
    }

    private static Drawable size(Context context, Drawable drawable, float ratio) {
        // Integer maths truncates: 1080 px gives 720, 1081 gives 720.
        int width = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // At least 1 px high, so a tiny ratio still leaves visible bounds.
        drawable.setBounds(0, 0, width, Math.max(1, (int) (width * ratio)));
        return drawable;
    }
}
