/*
 * Uploads a batch of files in order, images first and then videos, each through UploadApi.send. A
 * file starts only after the previous file's result has arrived. paths holds both kinds in one
 * list, and imageCount marks where the videos begin; index and successCount advance as results
 * come in. Every result goes to the listener, failures included, and successAll follows the last
 * one however many failed. cancel stops the chain and silences any result still to come.
 */
package com.pribevan.xsb_uploader_media;

import com.core.network.api.ApiCall;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.ArrayList;
import java.util.List;

/** Uploads images, then videos, one at a time, reporting each result and then the end. */
public class MediaUploader {
    private final List<String> paths = new ArrayList<>();
    private int imageCount;
    private int index;
    private int successCount;
    private int type;
    private IMediaUploadNewListener listener;
    private ApiCall call;
    private boolean canceled;

    public void upload(List<String> images, List<String> videos, IMediaUploadNewListener listener, int type) {
        if (images != null) paths.addAll(images);
        // imageCount is taken before the videos are appended, so indexes below it are images: with
        // 2 images and 1 video, imageCount is 2 and index 2 is the video.
        imageCount = paths.size();
        if (videos != null) paths.addAll(videos);
        this.listener = listener;
        this.type = type;
        if (paths.isEmpty()) {
            listener.cantUpload("没有需要上传的文件", -2000);
            return;
        }
        next();
    }

    private void next() {
        if (canceled) return;
        if (index == paths.size()) {
            listener.successAll();
            return;
        }
        String path = paths.get(index);
        // index advances before the request is sent, so next() in the callback moves on to the
        // following file.
        boolean image = index++ < imageCount;
        call = UploadApi.send(path, type, image ? UploadApi.API::image : UploadApi.API::video, (data, failure) -> {
            if (canceled) return;
            boolean success = failure == null;
            if (success) successCount++;
            String msg = success ? "上传成功" : failure;
            if (image) {
                UploadFileResponse response = success ? (UploadFileResponse) data : new UploadFileResponse();
                response.originalFilePath = path;
                listener.onUploadImageSingleResult(response, success, msg, successCount);
            } else {
                UploadedVideo response = success ? (UploadedVideo) data : new UploadedVideo();
                response.originalFilePath = path;
                listener.onUploadVideoSingleResult(response, success, msg, successCount);
            }
            next();
        });
    }

    /** Stops: the upload under way is dropped and nothing more is reported. */
    public void cancel() {
        canceled = true;
        if (call != null) call.cancel();
    }
}
