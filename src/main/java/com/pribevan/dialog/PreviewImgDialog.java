package com.pribevan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen preview of a share card: the card's snapshot when one is given, else its image URL.
 * A tap closes it.
 */
public class PreviewImgDialog extends Dialog {
    private final ImageView imageView;
    private Bitmap bitmap;

    public PreviewImgDialog(Context context) {
        // The full-screen theme lets the image fill the whole screen with no title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This must be called before showCard to take effect.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void showCard(String url) {
        // A set bitmap wins over the URL; Glide ties the load to the image view's lifecycle.
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        else Glide.with(imageView).load(url).into(imageView);
    }
}
