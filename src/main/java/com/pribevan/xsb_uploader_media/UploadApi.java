/*
 * Declares the backend's image, video and audio upload endpoints, and send, the helper the
 * uploaders call for each file. send reads the whole file into memory and Base64-encodes it into
 * an UploadRequest with the file's name and the caller's type. It then passes the task built by
 * the given endpoint to CreateTaskFactory. The outcome comes back through Result.done, with the
 * data on success or a message on failure.
 */
package com.pribevan.xsb_uploader_media;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.ApiFactory;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/** The backend's upload endpoints: one file a call, its bytes in Base64 with its name. */
public interface UploadApi {
    /**
     * API is created once, when the interface is first initialised, and is shared by every caller.
     */
    UploadApi API = ApiFactory.create(UploadApi.class);

    @POST("upload/image")
    BaseTask<RT<UploadFileResponse>> image(@JSONPARAMS UploadRequest request);

    @POST("upload/video")
    BaseTask<RT<UploadedVideo>> video(@JSONPARAMS UploadRequest request);

    @POST("upload/audio")
    BaseTask<RT<SaveAudioResponse>> audio(@JSONPARAMS UploadRequest request);

    class UploadRequest {
        public String name;
        public String data;
        public int type;
    }

    /**
     * Endpoint lets callers pass a method reference such as API::image, so send needs no knowledge
     * of the response type.
     */
    interface Endpoint {
        BaseTask<?> task(UploadRequest request);
    }

    interface Result {
        /** data: the parsed answer, or null with the failure message. */
        void done(Object data, String failure);
    }

    /** Uploads the file at path through endpoint; the result reaches result on the main thread. */
    static ApiCall send(String path, int type, Endpoint endpoint, Result result) {
        UploadRequest request = new UploadRequest();
        File file = new File(path);
        request.name = file.getName();
        request.type = type;
        // try-with-resources closes the file source even when reading fails.
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            request.data = source.readByteString().base64();
        } catch (IOException e) {
            // A read failure is reported synchronously, before send returns, and null is returned
            // because no network call was made.
            result.done(null, "文件读取失败");
            return null;
        }
        return CreateTaskFactory.createTask(endpoint.task(request), new NetCallBack() {
            @Override
            public boolean onSuccess(ApiCall call, Object data) {
                result.done(data, null);
                return true;
            }

            @MvpNetResult(isSuccess = false)
            public void fail(String message, int code) {
                result.done(null, message);
            }
        });
    }
}
