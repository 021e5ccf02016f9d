/*
 * Looks up each view of the aftertreatment screen by resource ID in a source object and stores it
 * in the matching field of ComplaintAftertreatmentActivity, then clears those same fields again in
 * reset. inject walks a fixed list of twenty-five IDs through ButterKnife's Finder and casts each
 * result to the field's widget type. The activity's fields are usable only after inject has run
 * against a source whose layout holds every one of these IDs. reset drops each reference that
 * inject set, so the two methods must list the same fields.
 */
package com.privaria.android.property.tzstaff.ui.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class ComplaintAftertreatmentActivity$$ViewInjector {
  /**
   * The source is whatever the Finder searches, for example the activity or a root view. Every
   * lookup is required, so a missing ID stops injection at that lookup with an error naming the
   * field. Fields bound before it stay set and the rest stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui
      .complaint.ComplaintAftertreatmentActivity target, Object source) {
    // One local is reused for every lookup and holds only the latest result until it is cast and
    // assigned.
    View view;
    // The third argument is only a description used in the failure message, so it must name the
    // field for a missing view to be traced to its binding.
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_progress, "field 'tv_my_repairs_aftertreament_progress'");
    // The cast fixes the widget type the layout must use for this ID. A different view class there
    // raises ClassCastException during inject, not later when the field is used.
    target.tv_my_repairs_aftertreament_progress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_time, "field 'tv_my_repairs_aftertreament_time'");
    target.tv_my_repairs_aftertreament_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_type, "field 'tv_my_repairs_aftertreament_type'");
    target.tv_my_repairs_aftertreament_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_content, "field 'tv_my_repairs_aftertreament_content'");
    target.tv_my_repairs_aftertreament_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_wuye, "field 'tv_my_repairs_aftertreament_wuye'");
    target.tv_my_repairs_aftertreament_wuye = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_result, "field 'tv_my_repairs_aftertreament_result'");
    target.tv_my_repairs_aftertreament_result = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_pingjia, "field 'tv_my_repairs_aftertreament_pingjia'");
    target.tv_my_repairs_aftertreament_pingjia = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_pingjia_content, "field 'tv_my_repairs_aftertreament_pingjia_content'");
    target.tv_my_repairs_aftertreament_pingjia_content = (TextView) view;
    // The six ImageView slots iv01 to iv06 are bound one by one with no array, so adding a seventh
    // needs a new lookup here and a new null assignment in reset.
    view = finder.findRequiredView(source, R.id.iv01_my_repairs_aftertreament, "field 'iv01_my_repairs_aftertreament'");
    target.iv01_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv02_my_repairs_aftertreament, "field 'iv02_my_repairs_aftertreament'");
    target.iv02_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv03_my_repairs_aftertreament, "field 'iv03_my_repairs_aftertreament'");
    target.iv03_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv04_my_repairs_aftertreament, "field 'iv04_my_repairs_aftertreament'");
    target.iv04_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv05_my_repairs_aftertreament, "field 'iv05_my_repairs_aftertreament'");
    target.iv05_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv06_my_repairs_aftertreament, "field 'iv06_my_repairs_aftertreament'");
    target.iv06_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_baoxiu_image, "field 'tv_baoxiu_image'");
    target.tv_baoxiu_image = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wuye_image, "field 'tv_wuye_image'");
    target.tv_wuye_image = (TextView) view;
    view = finder.findRequiredView(source, R.id.voice_group_top, "field 'voice_group_top'");
    target.voice_group_top = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.id_anim, "field 'id_anim'");
    // id_anim is stored as a plain View with no cast, so any view class at this ID is accepted.
    target.id_anim = view;
    // This second voice group mirrors the first: voice_group_2, id_anim2, layout_voice2 and
    // tv_time2 pair with voice_group_top, id_anim, layout_voice and tv_time.
    view = finder.findRequiredView(source, R.id.voice_group_2, "field 'voice_group_2'");
    target.voice_group_2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.id_anim2, "field 'id_anim2'");
    target.id_anim2 = view;
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layout_voice'");
    target.layout_voice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_voice2, "field 'layout_voice2'");
    target.layout_voice2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_room, "field 'tv_repairs_room'");
    target.tv_repairs_room = (TextView) view;
  }

  /**
   * Sets every field injected above back to null so the activity holds no view references. After
   * this call, any use of these fields throws NullPointerException until inject runs again. The
   * order here does not matter, but a field left off this list would keep its view.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.complaint.ComplaintAftertreatmentActivity target) {
    target.tv_my_repairs_aftertreament_progress = null;
    target.tv_my_repairs_aftertreament_time = null;
    target.tv_my_repairs_aftertreament_type = null;
    target.tv_my_repairs_aftertreament_content = null;
    target.tv_my_repairs_aftertreament_wuye = null;
    target.tv_my_repairs_aftertreament_result = null;
    target.tv_my_repairs_aftertreament_pingjia = null;
    target.tv_my_repairs_aftertreament_pingjia_content = null;
    target.iv01_my_repairs_aftertreament = null;
    target.iv02_my_repairs_aftertreament = null;
    target.iv03_my_repairs_aftertreament = null;
    target.iv04_my_repairs_aftertreament = null;
    target.iv05_my_repairs_aftertreament = null;
    target.iv06_my_repairs_aftertreament = null;
    target.tv_baoxiu_image = null;
    target.tv_wuye_image = null;
    target.voice_group_top = null;
    target.id_anim = null;
    target.voice_group_2 = null;
    target.id_anim2 = null;
    target.layout_voice = null;
    target.tv_time = null;
    target.layout_voice2 = null;
    target.tv_time2 = null;
    target.tv_repairs_room = null;
  }
}
