package com.pribevan.xsb_uploader_image.response;

/** An uploaded image: the backend's URL and ids, and the local file it came from. */
public class UploadFileResponse {
    /**
     * MediaUploader sets this to the local path, on success and on failure alike.
     */
    public String originalFilePath;
    public String imgUrl;
    public String imgId;
    private String id;

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    /** The media id the post refers to. */
    public String getId() {
        return id;
    }
}
