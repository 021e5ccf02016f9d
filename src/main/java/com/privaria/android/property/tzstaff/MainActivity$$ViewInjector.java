/*
 * Binds MainActivity's layout views into its package-visible fields, and clears them again. inject
 * looks up each id through the Finder in the given source and casts the result to the field's
 * widget type. reset sets the same fifteen fields back to null so the activity no longer holds the
 * views. ButterKnife.inject(this) in MainActivity.onCreate is what reaches this binding.
 */
package com.privaria.android.property.tzstaff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.stx.xhb.xbanner.XBanner;

public class MainActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the source, and its message uses the quoted
   * field description. A view of a different widget type fails at the cast. Any layout change must
   * therefore keep all fifteen ids, each with a matching type.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
      View view;
    view = finder.findRequiredView(source, R.id.main_notice_btn, "field 'main_notice_btn'");
    target.main_notice_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_forum_btn, "field 'main_forum_btn'");
    target.main_forum_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_repair_btn, "field 'main_repair_btn'");
    target.main_repair_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_visit_btn, "field 'main_visit_btn'");
    target.main_visit_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_express_btn, "field 'main_express_btn'");
    target.main_express_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_partrol_btn, "field 'main_partrol_btn'");
    target.main_partrol_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_equipment_btn, "field 'main_equipment_btn'");
    target.main_equipment_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_task_btn, "field 'main_task_btn'");
    target.main_task_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_custom_btn, "field 'main_custom_btn'");
    target.main_custom_btn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_task, "field 'iv_task'");
    target.iv_task = (ImageView) view;
    view = finder.findRequiredView(source, R.id.banner_1, "field 'banner_1'");
    target.banner_1 = (XBanner) view;
    view = finder.findRequiredView(source, R.id.tv_red_point, "field 'tv_red_point'");
    target.tv_red_point = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_leftText, "field 'toolbar_leftText'");
    target.toolbar_leftText = (TextView) view;
    // Despite its name, the element with this id must be a LinearLayout, or the cast fails.
    view = finder.findRequiredView(source, R.id.parentScrollView, "field 'parentScrollView'");
    target.parentScrollView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject set. Any MainActivity code that reads these fields after
   * this call sees null.
   */
  public static void reset(MainActivity target) {
    target.main_notice_btn = null;
    target.main_forum_btn = null;
    target.main_repair_btn = null;
    target.main_visit_btn = null;
    target.main_express_btn = null;
    target.main_partrol_btn = null;
    target.main_equipment_btn = null;
    target.main_task_btn = null;
    target.main_custom_btn = null;
    target.iv_task = null;
    target.banner_1 = null;
    target.tv_red_point = null;
    target.toolbar_leftText = null;
    target.parentScrollView = null;
    target.toolbar_title = null;
  }
}
