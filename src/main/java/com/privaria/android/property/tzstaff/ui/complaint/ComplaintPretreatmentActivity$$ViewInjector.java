/*
 * Binds the pretreatment screen's views by resource ID into fields of
 * ComplaintPretreatmentActivity and later releases them. inject resolves twenty-six IDs in a fixed
 * order through ButterKnife's Finder and casts each result to the field's widget type; reset nulls
 * the same twenty-six fields. Several IDs, such as tv_baoxiu_image, tv_wuye_image,
 * tv_repairs_room, voice_group_top, id_anim, layout_voice and tv_time, are also looked up by the
 * aftertreatment injector, so renaming one of them in R means changing both injectors.
 */
package com.privaria.android.property.tzstaff.ui.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class ComplaintPretreatmentActivity$$ViewInjector {
  /**
   * Each lookup is required, so the source must already hold the full layout. If any ID is absent,
   * injection stops at that lookup with an error carrying the field's description, leaving the
   * fields before it set and those after it null.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui
      .complaint.ComplaintPretreatmentActivity target, Object source) {
    // A single local carries each found view from the lookup to its cast and assignment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_progress, "field 'tv_my_repairs_pretreament_progress'");
    target.tv_my_repairs_pretreament_progress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_time, "field 'tv_my_repairs_pretreament_time'");
    target.tv_my_repairs_pretreament_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_type, "field 'tv_my_repairs_pretreament_type'");
    target.tv_my_repairs_pretreament_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_content, "field 'tv_my_repairs_pretreament_content'");
    target.tv_my_repairs_pretreament_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_wuye, "field 'tv_my_repairs_pretreament_wuye'");
    target.tv_my_repairs_pretreament_wuye = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_result, "field 'tv_my_repairs_pretreament_result'");
    // This field is cast to EditText rather than TextView, so the view at this ID must be an
    // EditText or a subclass of one. A plain TextView there fails the cast during inject.
    target.tv_my_repairs_pretreament_result = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv01_my_repairs_pretreament, "field 'iv01_my_repairs_pretreament'");
    target.iv01_my_repairs_pretreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv02_my_repairs_pretreament, "field 'iv02_my_repairs_pretreament'");
    target.iv02_my_repairs_pretreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv03_my_repairs_pretreament, "field 'iv03_my_repairs_pretreament'");
    target.iv03_my_repairs_pretreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv04_my_repairs_pretreament, "field 'iv04_my_repairs_pretreament'");
    target.iv04_my_repairs_pretreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv05_my_repairs_pretreament, "field 'iv05_my_repairs_pretreament'");
    target.iv05_my_repairs_pretreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv06_my_repairs_pretreament, "field 'iv06_my_repairs_pretreament'");
    target.iv06_my_repairs_pretreament = (ImageView) view;
    // ll_my_repairs_wuye, ll_result_image and ll_repair_selecte are all bound as LinearLayout, so
    // the layout must declare them as LinearLayout or a subclass for the casts to succeed.
    view = finder.findRequiredView(source, R.id.ll_my_repairs_wuye, "field 'll_my_repairs_wuye'");
    target.ll_my_repairs_wuye = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_baoxiu_image, "field 'tv_baoxiu_image'");
    target.tv_baoxiu_image = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wuye_image, "field 'tv_wuye_image'");
    target.tv_wuye_image = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_result_image, "field 'll_result_image'");
    target.ll_result_image = (LinearLayout) view;
    // The view at sc_repair must be a ScrollView or a subclass; any other container type throws
    // ClassCastException here.
    view = finder.findRequiredView(source, R.id.sc_repair, "field 'sc_repair'");
    target.sc_repair = (ScrollView) view;
    // tv_repairs_accept, tv_repairs_chargeback and tv_repairs_back are only stored as fields. No
    // click listeners are attached in this injector, so any handling for them is set up elsewhere.
    view = finder.findRequiredView(source, R.id.tv_repairs_accept, "field 'tv_repairs_accept'");
    target.tv_repairs_accept = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_chargeback, "field 'tv_repairs_chargeback'");
    target.tv_repairs_chargeback = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_back, "field 'tv_repairs_back'");
    target.tv_repairs_back = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_repair_selecte, "field 'll_repair_selecte'");
    target.ll_repair_selecte = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_room, "field 'tv_repairs_room'");
    target.tv_repairs_room = (TextView) view;
    // Only one voice group is bound here, unlike the aftertreatment screen's two: voice_group_top,
    // id_anim, layout_voice and tv_time.
    view = finder.findRequiredView(source, R.id.voice_group_top, "field 'voice_group_top'");
    target.voice_group_top = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.id_anim, "field 'id_anim'");
    // id_anim is kept as an untyped View, so no cast constrains what the layout puts at this ID.
    target.id_anim = view;
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layout_voice'");
    target.layout_voice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
  }

  /**
   * Clears each of the twenty-six fields set by inject so the activity keeps no view references.
   * Any later access to them throws NullPointerException until inject runs again. A field added to
   * inject but not here would keep holding its view.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.complaint.ComplaintPretreatmentActivity target) {
    target.tv_my_repairs_pretreament_progress = null;
    target.tv_my_repairs_pretreament_time = null;
    target.tv_my_repairs_pretreament_type = null;
    target.tv_my_repairs_pretreament_content = null;
    target.tv_my_repairs_pretreament_wuye = null;
    target.tv_my_repairs_pretreament_result = null;
    target.iv01_my_repairs_pretreament = null;
    target.iv02_my_repairs_pretreament = null;
    target.iv03_my_repairs_pretreament = null;
    target.iv04_my_repairs_pretreament = null;
    target.iv05_my_repairs_pretreament = null;
    target.iv06_my_repairs_pretreament = null;
    target.ll_my_repairs_wuye = null;
    target.tv_baoxiu_image = null;
    target.tv_wuye_image = null;
    target.ll_result_image = null;
    target.sc_repair = null;
    target.tv_repairs_accept = null;
    target.tv_repairs_chargeback = null;
    target.tv_repairs_back = null;
    target.ll_repair_selecte = null;
    target.tv_repairs_room = null;
    target.voice_group_top = null;
    target.id_anim = null;
    target.layout_voice = null;
    target.tv_time = null;
  }
}
