/*
 * Records the microphone to AMR narrow-band files, one at a time. startRecord opens a recorder,
 * stopRecord closes it and works out the length, and cancelRecord stops and then deletes the file.
 * The last path and length stay readable afterwards.
 */
package com.dalvivo.bar.util;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.dalvivo.bar.WebShellConfig;

import java.io.IOException;

/**
 * 录音工具 文件保存在 AUDIO_PATH, 以开始时间命名
 */
public class RecorderUtil {
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    public boolean startRecord() {
        // A second start during a recording returns false and leaves the current recording alone.
        if (recorder != null) {
            return false;
        }
        FileUtils.createOrExistsDir(WebShellConfig.AUDIO_PATH);
        // The length is measured on the monotonic clock, while the file name uses wall-clock
        // milliseconds.
        startTime = SystemClock.elapsedRealtime();
        filePath = WebShellConfig.AUDIO_PATH + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (IOException | RuntimeException e) {
            release();
            return false;
        }
    }

    public boolean stopRecord() {
        if (recorder == null) {
            return false;
        }
        try {
            // stop can throw; the finally still releases the recorder, but the length is then not
            // updated.
            recorder.stop();
        } finally {
            release();
        }
        // Whole seconds, rounded down: 3500 ms gives 3.
        timeInterval = (SystemClock.elapsedRealtime() - startTime) / 1000;
        return true;
    }

    public boolean cancelRecord() {
        if (!stopRecord()) {
            return false;
        }
        FileUtils.deleteFile(filePath);
        return true;
    }

    private void release() {
        // Callers must check first that recorder is non-null.
        recorder.release();
        recorder = null;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * 录音时长 秒
     */
    public long getTimeInterval() {
        return timeInterval;
    }
}
