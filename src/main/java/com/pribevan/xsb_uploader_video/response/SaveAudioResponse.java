package com.pribevan.xsb_uploader_video.response;

/** An uploaded recording: the backend's URL and the local file it came from. */
public class SaveAudioResponse {
    /**
     * Local path of the recording, for matching this result back to its file.
     */
    public String originalFilePath;
    public String audio_url;
}
