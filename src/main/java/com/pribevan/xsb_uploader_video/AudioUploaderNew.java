/*
 * Uploads recordings one after another through UploadApi.send to the audio endpoint, sorting the
 * responses into succeeded and failed lists. Only each pair's path is read. After each result come
 * onUploadAudioSingleResult and then onUploadAudioProgress, and only then does the next upload
 * start. After the last, onUploadAudioFinish gets both lists, with isActivityDestroy false.
 */
package com.pribevan.xsb_uploader_video;

import com.core.network.api.ApiCall;
import com.pribevan.xsb_uploader_media.UploadApi;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** Uploads recordings (path, duration) one at a time, reporting each result, the count and the end. */
public class AudioUploaderNew {
    private final List<SaveAudioResponse> succeeded = new ArrayList<>();
    private final List<SaveAudioResponse> failed = new ArrayList<>();
    private ApiCall call;
    private boolean canceled;

    public void uploadList(ArrayList<Pair<String, Long>> list, IUploadAudioProgressListener listener, int type) {
        next(list, 0, listener, type);
    }

    /**
     * index is passed as a parameter rather than kept in a field, so each callback continues at
     * index + 1.
     */
    private void next(List<Pair<String, Long>> list, int index, IUploadAudioProgressListener listener, int type) {
        if (canceled) return;
        // An empty list reaches onUploadAudioFinish at once, with both lists empty.
        if (index == list.size()) {
            listener.onUploadAudioFinish(succeeded, failed, false);
            return;
        }
        String path = list.get(index).getFirst();
        call = UploadApi.send(path, type, UploadApi.API::audio, (data, failure) -> {
            if (canceled) return;
            boolean success = failure == null;
            SaveAudioResponse response = success ? (SaveAudioResponse) data : new SaveAudioResponse();
            response.originalFilePath = path;
            (success ? succeeded : failed).add(response);
            listener.onUploadAudioSingleResult(response, success, success ? "上传成功" : failure, succeeded.size(), false);
            // progress counts files finished: after the second of three it reports 2 of 3.
            listener.onUploadAudioProgress(index + 1, list.size(), success, failure);
            next(list, index + 1, listener, type);
        });
    }

    /** Stops: the upload under way is dropped and nothing more is reported. */
    public void cancel() {
        canceled = true;
        if (call != null) call.cancel();
    }
}
