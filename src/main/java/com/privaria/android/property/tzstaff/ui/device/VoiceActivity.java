/*
 * Records one voice clip with an AudioRecordButton, then swaps the button for a playback row that
 * shows the clip length and can play or delete the clip. All the wiring happens in the finish
 * listener registered in onCreate. When a recording ends, that listener passes the length and path
 * to sendVoice, toggles visibility, and installs click handlers that capture that path.
 * MediaManager acts as a shared static player: each playback pauses it first, and onDestroy pauses
 * it and then releases it.
 */
package com.privaria.android.property.tzstaff.ui.device;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.ui.widget.AudioRecordButton;
import com.privaria.android.property.tzstaff.ui.widget.MediaManager;
import com.privaria.android.property.tzstaff.util.FileSaveUtil;
import com.privaria.android.property.tzstaff.util.FileUtil;


public class VoiceActivity extends AppToolBarActivity {

    @InjectView(R.id.voice_btn)
    AudioRecordButton voiceBtn;
    @InjectView(R.id.id_receiver_recorder_anim)
    View idReceiverRecorderAnim;
    @InjectView(R.id.voice_time)
    TextView voiceTime;
    @InjectView(R.id.voice_group)
    RelativeLayout voiceGroup;
    @InjectView(R.id.del_voice)
    ImageView del_voice;
    /**
     * Set only from the background thread in sendVoice; playback uses the path handed to
     * onFinished, so a tap before that thread runs still plays the new clip.
     */
    private  String voiceFilePath="";
    /**
     * Like voiceFilePath, this is written only from the background thread started in sendVoice.
     */
    private float seconds=0.0f;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        // Must follow setContentView, since required views are looked up in the inflated layout
        // and would not be found before it.
        ButterKnife.inject(this);

        voiceBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener(){

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished(float seconds, final String filePath) {
                // Returns at once; the field updates happen on another thread, and this listener
                // goes on to change the UI directly.
                sendVoice(seconds,filePath);
                voiceBtn.setVisibility(View.GONE);
                voiceGroup.setVisibility(View.VISIBLE);
                // The length is appended with a double quote as a seconds mark, so 3.5f is shown
                // as 3.5".
                voiceTime.setText(seconds+"\"");

                // Handlers are installed again after each recording, replacing the previous ones,
                // so playback and delete always act on the latest filePath.
                voiceGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idReceiverRecorderAnim.setBackgroundResource(R.drawable.play_3);
                        // Pausing first stops any clip already playing before the new one starts
                        // on the shared player.
                        MediaManager.pause();
                        idReceiverRecorderAnim
                                .setBackgroundResource(R.drawable.voice_play_receiver);
                        // The cast requires voice_play_receiver to be an animation drawable;
                        // play_3 serves as the still frame before and after playback.
                        AnimationDrawable anim = (AnimationDrawable) idReceiverRecorderAnim
                                .getBackground() ;
                        anim.start();
                        // 开始播放录音
                            MediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Swapping back to the still frame replaces the running
                                    // animation drawable when the clip ends.
                                    idReceiverRecorderAnim.setBackgroundResource(R.drawable.play_3);
                                }
                            });

                    }
                });

                del_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击删除语音文件
                        if(FileUtil.isFileExists(filePath)){
                            // The file is deleted and the toast shown only if the file still
                            // exists; the row is hidden and the record button shown again in
                            // either case.
                            FileSaveUtil.deleteFile(filePath);
                            MessageUtils.showShortToast(VoiceActivity.this,"删除成功");
                        }
                        voiceGroup.setVisibility(View.GONE);
                        voiceBtn.setVisibility(View.VISIBLE);
                    }
                });


                del_voice.setOnTouchListener(new View.OnTouchListener() {
                     @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the event unconsumed, so the click listener above
                        // still fires.
                        return false;
                     }
                 });
            }
        });
    }

    /**
     * The new thread only copies the length and path into the fields and logs them.
     */
    protected void sendVoice(final float seconds, final String filePath) {
        new Thread(new Runnable() {
            public void run() {
                VoiceActivity.this.seconds=seconds;
                VoiceActivity.this.voiceFilePath = filePath;
                Log.d("----------",VoiceActivity.this.voiceFilePath+"---"+ seconds);
            }
        }).start();
    }

    /**
     * 停止mMediaPlayer并且释放资源
     */
    @Override
    protected void onDestroy() {
        MediaManager.pause();
        // Pausing before release stops a playing clip before the shared player's resources are
        // freed.
        MediaManager.release();
        super.onDestroy();
    }
}
