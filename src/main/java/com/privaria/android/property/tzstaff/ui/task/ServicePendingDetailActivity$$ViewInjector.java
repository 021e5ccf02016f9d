/*
 * Binds the ten views of the pending-service detail screen into the activity's package-visible
 * fields, and clears them again. inject looks up each view by resource id through the Finder and
 * casts it to the field's type. reset nulls the same fields. ButterKnife.inject(this) in the
 * activity's onCreate is what reaches inject, so the fields are only usable after that call.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class ServicePendingDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is missing from source, and the
   * quoted string names the field in that failure message. The casts assume the layout declares
   * nine TextViews and one ImageView under these ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.task.ServicePendingDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repairs_room, "field 'tv_repairs_room'");
    target.tv_repairs_room = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_time, "field 'tv_my_repairs_aftertreament_time'");
    target.tv_my_repairs_aftertreament_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_type, "field 'tv_my_repairs_aftertreament_type'");
    target.tv_my_repairs_aftertreament_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_name, "field 'tv_my_repairs_aftertreament_name'");
    target.tv_my_repairs_aftertreament_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_price, "field 'tv_my_repairs_aftertreament_price'");
    target.tv_my_repairs_aftertreament_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_backup, "field 'tv_my_repairs_aftertreament_backup'");
    target.tv_my_repairs_aftertreament_backup = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_excute_name, "field 'tv_excute_name'");
    target.tv_excute_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_baoxiu_image, "field 'tv_baoxiu_image'");
    target.tv_baoxiu_image = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_excute_add, "field 'iv_excute_add'");
    target.iv_excute_add = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity stops holding references
   * to the inflated views.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.task.ServicePendingDetailActivity target) {
    target.tv_repairs_room = null;
    target.tv_my_repairs_aftertreament_time = null;
    target.tv_my_repairs_aftertreament_type = null;
    target.tv_my_repairs_aftertreament_name = null;
    target.tv_my_repairs_aftertreament_price = null;
    target.tv_my_repairs_aftertreament_backup = null;
    target.tv_excute_name = null;
    target.tv_done = null;
    target.tv_baoxiu_image = null;
    target.iv_excute_add = null;
  }
}
