package com.pribevan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The video player view; only its place in the forum video layout is used here. */
public class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
