/*
 * Records microphone audio for as long as the button is held. A press calls startRecord, which
 * creates a time-stamped AMR file in the app's voice directory, starts a MediaRecorder and notes
 * the start time. Release or cancel calls stopRecord, which stops and frees the recorder and
 * reports the seconds held and the file path to the listener. mRecorder is non-null only between a
 * successful start and the next stop, and stopRecord relies on that.
 */
package com.privaria.android.property.tzstaff.ui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.privaria.android.property.tzstaff.R;

import java.io.File;

/**
 * 按住录音的按钮：按下用 MediaRecorder 录到文件，松开停止，回调录音秒数和文件路径
 */
public class AudioRecordButton extends Button {
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private AudioFinishRecorderListener mListener;

    public interface AudioFinishRecorderListener {
        void onStart();

        void onFinished(float seconds, String filePath);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Because true is returned below for every action, the view keeps the gesture, so UP
            // or CANCEL reaches it after DOWN.
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                break;
        }
        return true;
    }

    private void startRecord() {
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        // Each press gets a new file, named from the current time in milliseconds.
        mFilePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        setText(R.string.voice_release_to_stop);
        if (mListener != null) {
            mListener.onStart();
        }
    }

    private void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        setText(R.string.voice_hold_to_record);
        // Measured before the recorder stops; holding for 2350 ms gives 2.35 seconds.
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 按得太短，没有录到内容
            e.printStackTrace();
            return;
        } finally {
            mRecorder.release();
            mRecorder = null;
        }
        if (mListener != null) {
            mListener.onFinished(seconds, mFilePath);
        }
    }
}
