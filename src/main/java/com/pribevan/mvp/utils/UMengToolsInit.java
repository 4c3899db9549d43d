package com.pribevan.mvp.utils;

import android.app.Activity;
import android.content.Context;

import com.core.network.BaseTask;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.common.SharePlatforms;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.ApiFactory;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * The app's share tools: what a share carries, sharing to a platform, and reporting the share task.
 */
public class UMengToolsInit {

    interface TaskApi {
        //做任务 (member_type 3: 分享)
        String USER_CENTER_DO_TASK = "user_center/do_task";
        //	member_type	Int	任务类型
        //	target_id	String	任务对象id
        @POST(USER_CENTER_DO_TASK)
        BaseTask<RT<BaseResponse>> doTask(BaseTaskRequest request);
    }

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

    /**
     * listener must not be null; it is called on every share.
     */
    public static void share(Activity activity, PlatformType platform, ShareBean shareBean, ShareListener listener) {
        // onStart runs before the share begins; onResult comes later through the callback.
        listener.onStart(platform);
        SharePlatforms.share(activity, platform, shareBean.title, shareBean.text, shareBean.link, shareBean.image,
                () -> listener.onResult(platform));
    }

    /** Reports a done task (a share) to the backend. */
    public static void doTask(Context context, BaseTaskRequest request) {
        // The reply is dropped, since a bare NetCallBack declares no result methods and onSuccess
        // returns false.
        CreateTaskFactory.createTask(new NetCallBack(), ApiFactory.create(TaskApi.class).doTask(request), 0);
    }
}
