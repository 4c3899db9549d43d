package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;

import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.common.SharePlatforms;

/**
 * The app's share tools: what a share carries, sharing to a platform, and reporting the share task.
 */
public class UMengToolsInit {

    public static class ShareBean {
        public String title;
        public String text;
        public String link;
        public String image;
    }

    public interface ShareListener {
        void onStart(PlatformType platform);

        void onResult(PlatformType platform);
    }

    public static void share(Activity activity, PlatformType platform, ShareBean shareBean, ShareListener listener) {
        listener.onStart(platform);
        SharePlatforms.share(activity, platform, shareBean.title, shareBean.text, shareBean.link, shareBean.image,
                () -> listener.onResult(platform));
    }

    /** Reports a done task (a share) to the backend. */
    public static void doTask(Context context, BaseTaskRequest request) {
    }
}
