/*
 * Binds the five TextView fields of a MyServiceAdapter row holder to views in a row layout, and
 * clears them again. inject finds each id through the finder, casts the view to TextView and
 * assigns it to the matching field; the quoted name is what the finder reports when a required id
 * is missing. reset nulls all five fields, so a dropped row no longer keeps its views.
 */
package com.privaria.android.property.tzstaff.ui.engaged;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class MyServiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.engaged.MyServiceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repairs_number, "field 'tv_repairs_number'");
    target.tv_repairs_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_type, "field 'tv_repairs_type'");
    target.tv_repairs_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_appoint_time, "field 'tv_repairs_appoint_time'");
    target.tv_repairs_appoint_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_status, "field 'tv_my_repairs_status'");
    target.tv_my_repairs_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_room, "field 'tv_repairs_room'");
    target.tv_repairs_room = (TextView) view;
  }

  /**
   * Clears exactly the fields set by inject.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.engaged.MyServiceAdapter.ViewHolder target) {
    target.tv_repairs_number = null;
    target.tv_repairs_type = null;
    target.tv_repairs_appoint_time = null;
    target.tv_my_repairs_status = null;
    target.tv_repairs_room = null;
  }
}
