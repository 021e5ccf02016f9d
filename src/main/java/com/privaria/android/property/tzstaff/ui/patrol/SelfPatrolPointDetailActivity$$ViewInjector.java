/*
 * Binds the detail screen's views to the fields of SelfPatrolPointDetailActivity and routes clicks
 * on its three photo thumbnails to that activity's onClick. inject looks each ID up in source, so
 * it needs the layout to be in place first, and reset nulls every field it set.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privaria.android.property.tzstaff.R;

public class SelfPatrolPointDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelfPatrolPointDetailActivity target, Object source) {
    View view;
    // Each lookup's description string names the field, and the method where one is bound, that
    // the view is meant for, so a failed lookup can say which binding it was.
    view = finder.findRequiredView(source, R.id.tv_self_patrol_point, "field 'tvSelfPatrolPoint'");
    target.tvSelfPatrolPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_self_patrol_time, "field 'tvSelfPatrolTime'");
    target.tvSelfPatrolTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_self_patrol_message, "field 'tvSelfPatrolMessage'");
    target.tvSelfPatrolMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv01_self_point, "field 'iv01SelfPoint' and method 'onClick'");
    target.iv01SelfPoint = (ImageView) view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap opens the viewer only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv02_self_point, "field 'iv02SelfPoint' and method 'onClick'");
    target.iv02SelfPoint = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv03_self_point, "field 'iv03SelfPoint' and method 'onClick'");
    target.iv03SelfPoint = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_self_image, "field 'layoutSelfImage'");
    target.layoutSelfImage = (LinearLayout) view;
  }

  /**
   * Clears each of the seven view fields set by inject, so the activity stops holding references
   * to those views.
   */
  public static void reset(SelfPatrolPointDetailActivity target) {
    target.tvSelfPatrolPoint = null;
    target.tvSelfPatrolTime = null;
    target.tvSelfPatrolMessage = null;
    target.iv01SelfPoint = null;
    target.iv02SelfPoint = null;
    target.iv03SelfPoint = null;
    target.layoutSelfImage = null;
  }
}
