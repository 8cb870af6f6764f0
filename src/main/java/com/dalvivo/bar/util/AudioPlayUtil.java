/*
 * Plays one audio file at a time with a single MediaPlayer, which is released whenever playback
 * stops or is replaced.
 */
package com.dalvivo.bar.util;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放工具
 */
public class AudioPlayUtil {
    private MediaPlayer player;

    public boolean play(File file) {
        if (!file.isFile()) {
            return false;
        }
        // Any earlier player is stopped and released first, so two files never play at once.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.prepare();
            player.start();
            return true;
        } catch (IOException e) {
            player.release();
            player = null;
            return false;
        }
    }

    public boolean stop() {
        if (player == null) {
            return false;
        }
        // This is read before stop, so the result tells whether sound was still playing.
        boolean playing = player.isPlaying();
        player.stop();
        player.release();
        player = null;
        return playing;
    }
}
