package com.pribevan.umeng_tools.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the share platforms' SDKs (WeChat, QQ, DingTalk, Weibo), which can't be had here.
 * It hands the share to Android's own send chooser, titled with the platform, and the share
 * succeeds at once: the callback runs right after.
 */
public class SharePlatforms {

    public static void share(Activity activity, PlatformType platform, String title, String text, String link, String image, Runnable onSuccess) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text == null ? link : text + "\n" + link);
        if (image != null) send.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
        activity.startActivity(Intent.createChooser(send, platform.name()));
        onSuccess.run();
    }
}
