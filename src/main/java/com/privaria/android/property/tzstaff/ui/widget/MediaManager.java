/*
 * Plays one sound at a time through a single static MediaPlayer that all callers share. Starting a
 * new sound resets the player and cuts off any sound that is playing.
 */
package com.privaria.android.property.tzstaff.ui.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放：全局共用一个 MediaPlayer
 */
public class MediaManager {
    private static MediaPlayer mPlayer;

    private MediaManager() {
    }

    /**
     * 播放本地文件或网址的语音，播完回调 onCompletionListener
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // reset puts a reused player back into the idle state, which setDataSource requires.
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            // Playback starts only in this callback, once prepareAsync has finished.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.setDataSource(filePath);
            // 网址的语音要先缓冲，异步准备好再播放
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures are only logged, and the completion listener is then never called.
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            // Set to null so that the next playSound builds a new player.
            mPlayer = null;
        }
    }
}
