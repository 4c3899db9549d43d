package com.pribevan.xsb_uploader_video.bean;

/** An uploaded video: the backend's URL, media id and cover, and the local file it came from. */
public class UploadedVideo {
    /**
     * Local path of the source file, for matching this result back to it.
     */
    public String originalFilePath;
    public String videoUrl;
    public String id;
    public String cover;
}
