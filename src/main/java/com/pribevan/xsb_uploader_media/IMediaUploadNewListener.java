package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

/** Progress of MediaUploader.upload: each file's result, then the end (or why it could not start). */
public interface IMediaUploadNewListener {
    /**
     * successCount counts successes so far, this file included. When success is false, msg holds
     * the failure message.
     */
    void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int successCount);

    void onUploadVideoSingleResult(UploadedVideo response, boolean success, String msg, int successCount);

    /** Nothing was started; code -2000: there was nothing to upload. */
    void cantUpload(String message, int code);

    void successAll();
}
