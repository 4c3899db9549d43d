/*
 * Each of the four callbacks is empty. They cover single image and video results with their
 * running success count, a refusal to upload, and the final all-done signal.
 */
package com.tormenix.xsb_richEditText.imp;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_media.IMediaUploadNewListener;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

/** An upload listener that does nothing; subclasses override what they need. */
public class IMediaUploadNewListenerImp implements IMediaUploadNewListener {
    @Override
    public void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int successCount) {
    }

    @Override
    public void onUploadVideoSingleResult(UploadedVideo response, boolean success, String msg, int successCount) {
    }

    @Override
    public void cantUpload(String message, int code) {
    }

    @Override
    public void successAll() {
    }
}
