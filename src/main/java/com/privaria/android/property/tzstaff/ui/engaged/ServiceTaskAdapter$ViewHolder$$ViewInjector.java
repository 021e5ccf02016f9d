/*
 * Binds the six TextView fields of ServiceTaskAdapter.ViewHolder to views found by id in a source
 * object, and clears them again. inject looks up each id through the finder and casts the result
 * to TextView. reset sets every field back to null so the holder stops referring to those views.
 */
package com.privaria.android.property.tzstaff.ui.engaged;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class ServiceTaskAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent, so the source must contain all six ids, each
   * declared as a TextView for the casts to hold; the quoted field name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.engaged.ServiceTaskAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repairs_number, "field 'tv_repairs_number'");
    target.tv_repairs_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_type, "field 'tv_repairs_type'");
    target.tv_repairs_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_time, "field 'tv_repairs_time'");
    target.tv_repairs_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_status, "field 'tv_my_repairs_status'");
    target.tv_my_repairs_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_appoint_time, "field 'tv_repairs_appoint_time'");
    target.tv_repairs_appoint_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repairs_room, "field 'tv_repairs_room'");
    target.tv_repairs_room = (TextView) view;
  }

  /**
   * After this runs, any further access to the holder's fields through getView would hit null.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.engaged.ServiceTaskAdapter.ViewHolder target) {
    target.tv_repairs_number = null;
    target.tv_repairs_type = null;
    target.tv_repairs_time = null;
    target.tv_my_repairs_status = null;
    target.tv_repairs_appoint_time = null;
    target.tv_repairs_room = null;
  }
}
