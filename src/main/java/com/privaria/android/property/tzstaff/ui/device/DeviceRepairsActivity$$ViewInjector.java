/*
 * Binds the view fields of DeviceRepairsActivity to the views of its layout, and later detaches
 * them. inject looks up each view by id through the supplied Finder, casts it to the field's
 * widget type and stores it on the target. The three photo slots also get a click listener that
 * forwards to target.onClick. reset nulls the same thirteen fields, so it must list the same
 * fields as inject whenever one is added or removed.
 */
package com.privaria.android.property.tzstaff.ui.device;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privaria.android.property.tzstaff.R;

public class DeviceRepairsActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a missing id throws, and the description string names
   * the field and method that needed it. Each cast must match the declared type of the field, or
   * injection fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.device.DeviceRepairsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_name, "field 'device_name'");
    target.device_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.device_locate, "field 'device_locate'");
    target.device_locate = (TextView) view;
    view = finder.findRequiredView(source, R.id.device_time, "field 'device_time'");
    target.device_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.device_cycle, "field 'device_cycle'");
    target.device_cycle = (TextView) view;
    view = finder.findRequiredView(source, R.id.device_man, "field 'device_man'");
    target.device_man = (TextView) view;
    view = finder.findRequiredView(source, R.id.device_provider, "field 'device_provider'");
    target.device_provider = (TextView) view;
    view = finder.findRequiredView(source, R.id.device_tel, "field 'device_tel'");
    target.device_tel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tel_btn, "field 'tel_btn'");
    target.tel_btn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.device_info, "field 'device_info'");
    target.device_info = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_repair_content, "field 'et_repair_content'");
    target.et_repair_content = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv01_my_repairs_add, "field 'iv01MyRepairsAdd' and method 'onClick'");
    target.iv01MyRepairsAdd = (ImageView) view;
    // doClick receives the click through the debouncing listener. target is final so that the
    // anonymous class can capture it. All three slots call the same onClick, which tells them
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv02_my_repairs_add, "field 'iv02MyRepairsAdd' and method 'onClick'");
    target.iv02MyRepairsAdd = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv03_my_repairs_add, "field 'iv03MyRepairsAdd' and method 'onClick'");
    target.iv03MyRepairsAdd = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops every view reference that inject set, so the activity stops pointing at its views. Click
   * listeners set by inject stay attached to the views themselves.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.device.DeviceRepairsActivity target) {
    target.device_name = null;
    target.device_locate = null;
    target.device_time = null;
    target.device_cycle = null;
    target.device_man = null;
    target.device_provider = null;
    target.device_tel = null;
    target.tel_btn = null;
    target.device_info = null;
    target.et_repair_content = null;
    target.iv01MyRepairsAdd = null;
    target.iv02MyRepairsAdd = null;
    target.iv03MyRepairsAdd = null;
  }
}
