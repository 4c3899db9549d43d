/*
 * Records microphone audio into an .m4a file in the app's cache and inserts it into the editor as
 * a voice span carrying its length. The panel's record button toggles state: a null recorder means
 * idle and a non-null one means recording. Between the two taps, path and startedAt hold the
 * current file and its start time. The panel opens only once RECORD_AUDIO is granted, either at
 * once or through the forwarded permission result.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pribevan.utils.ToastUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

import java.io.File;
import java.io.IOException;

/**
 * Opens or closes the recording panel (asking for the microphone first); a tap there starts a
 * recording, the next one inserts it.
 */
public class ARE_ToolItem_Voice extends ARE_ToolItem_Abstract {
    public static final int REQUEST_CODE = 203;
    /**
     * Non-null only while a recording runs; record() switches on it.
     */
    private MediaRecorder recorder;
    private String path;
    /**
     * Uses elapsedRealtime, not wall-clock time, so changes to the clock do not skew the length.
     */
    private long startedAt;

    public ARE_ToolItem_Voice(ARE_ToolbarDefault toolbar) {
        super("语音");
        this.toolbar = toolbar;
        // The toolbar passed in must already hold are_voice_record, or findViewById returns null
        // here.
        toolbar.findViewById(R.id.are_voice_record).setOnClickListener(v -> record((TextView) v));
    }

    @Override
    protected void onClick() {
        if (ContextCompat.checkSelfPermission(activity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
        } else {
            toolbar.openOrCloseVoicePanel(toolbar.findViewById(R.id.are_voice_panel).getVisibility() != View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since only one permission is requested; a denial
        // leaves the panel closed.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toolbar.openOrCloseVoicePanel(true);
        }
    }

    private void record(TextView button) {
        if (recorder == null) {
            // The timestamp in the name gives each recording its own file.
            path = new File(activity().getCacheDir(), "voice" + System.currentTimeMillis() + ".m4a").getPath();
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, format, encoder and output file set in this order
            // before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                // Releasing and resetting to null makes the next tap start over, instead of
                // calling stop on a recorder that never started.
                recorder.release();
                recorder = null;
                ToastUtils.showToast(activity(), "无法录音");
                return;
            }
            startedAt = SystemClock.elapsedRealtime();
            button.setText("点击结束");
        } else {
            recorder.stop();
            recorder.release();
            recorder = null;
            button.setText("点击录音");
            // The length is in whole seconds, truncated; for example, 2,900 ms gives 2.
            editText().insertMedia(new AreVoiceImageSpan(editText(), path, (SystemClock.elapsedRealtime() - startedAt) / 1000));
        }
    }
}
