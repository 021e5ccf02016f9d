/*
 * Wires the patrol detail screen's seven annotated fields. inject finds each required view by id
 * in the source and casts it to TextView, ImageView or LinearLayout, and reset sets the same seven
 * fields to null. PatrolDetail's onCreate triggers inject, and only after that can the three image
 * views receive click listeners.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class PatrolDetail$$ViewInjector {
  /**
   * Every id must be present in the content view, because findRequiredView reports the quoted
   * field description when a lookup comes back empty. The casts must also match the real view
   * classes.
   */
  public static void inject(ButterKnife.Finder finder, final PatrolDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_patrol_point, "field 'tv_patrol_point'");
    target.tv_patrol_point = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patrol_time, "field 'tv_patrol_time'");
    target.tv_patrol_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patrol_message, "field 'tv_patrol_message'");
    target.tv_patrol_message = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv01_second_hand_transfer, "field 'iv01_second_hand_transfer'");
    target.iv01_second_hand_transfer = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv02_second_hand_transfer, "field 'iv02_second_hand_transfer'");
    target.iv02_second_hand_transfer = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv03_second_hand_transfer, "field 'iv03_second_hand_transfer'");
    target.iv03_second_hand_transfer = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_image, "field 'll_image'");
    target.ll_image = (LinearLayout) view;
  }

  /**
   * Nulls the same seven fields that inject set, so the activity holds no view references after
   * this call.
   */
  public static void reset(PatrolDetail target) {
    target.tv_patrol_point = null;
    target.tv_patrol_time = null;
    target.tv_patrol_message = null;
    target.iv01_second_hand_transfer = null;
    target.iv02_second_hand_transfer = null;
    target.iv03_second_hand_transfer = null;
    target.ll_image = null;
  }
}
