/*
 * The calls AudioUploaderNew makes, in order, for each recording: its single result with the
 * running success count, then progress as files done out of the total. At the end it passes the
 * lists of successes and failures.
 */
package com.pribevan.xsb_uploader_video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.util.List;

/** Progress of AudioUploaderNew.uploadList: each recording's result, the count so far, the end. */
public interface IUploadAudioProgressListener {
    void onUploadAudioSingleResult(@NonNull SaveAudioResponse oldAudio, boolean success, @NonNull String msg, int successCount, boolean isCancel);

    void onUploadAudioProgress(long progress, long max, boolean success, @Nullable String msg);

    void onUploadAudioFinish(@Nullable List<SaveAudioResponse> saveAudioSuccess, @Nullable List<SaveAudioResponse> saveAudioFail, boolean isActivityDestroy);
}
