/*
 * Binds the five widget fields of VoiceActivity to views found in the source by resource id, and
 * clears them again. inject looks up each id through the finder, casts the view to the field's
 * widget type and assigns it; the quoted field name is what the finder reports if a required id is
 * absent. reset nulls the same five fields so the activity no longer holds its views.
 */
package com.privaria.android.property.tzstaff.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.widget.AudioRecordButton;

public class VoiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.device.VoiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voice_btn, "field 'voiceBtn'");
    target.voiceBtn = (AudioRecordButton) view;
    view = finder.findRequiredView(source, R.id.id_receiver_recorder_anim, "field 'idReceiverRecorderAnim'");
    target.idReceiverRecorderAnim = view;
    target.voiceTime = (TextView) finder.findRequiredView(source, R.id.voice_time, "field 'voiceTime'");
    view = finder.findRequiredView(source, R.id.voice_group, "field 'voiceGroup'");
    target.voiceGroup = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.del_voice, "field 'del_voice'");
    target.del_voice = (ImageView) view;
  }

  /**
   * Must cover every field that inject sets, or a view would stay referenced after reset.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.device.VoiceActivity target) {
    target.voiceBtn = null;
    target.idReceiverRecorderAnim = null;
    target.voiceTime = null;
    target.voiceGroup = null;
    target.del_voice = null;
  }
}
