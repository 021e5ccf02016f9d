/*
 * Binds the views of the self-patrol detail layout to the activity's fields and wires its click
 * handlers. inject looks up each view by ID in source through the finder and casts it to the
 * field's type. It gives the three photo slots and the next button a debouncing listener, and each
 * listener forwards the tapped view to target.onClick. reset clears every field that inject
 * assigned, so the pair must run in that order for the same target.
 */
package com.privaria.android.property.tzstaff.ui.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.CustomActivity.ListViewForScrollView;

public class SelfPatrolDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when the layout has no view with the given ID, and the description
   * string names the field in that error. The casts below expect each ID to be of the declared
   * widget type, so a layout change to another type fails here at runtime.
   */
  public static void inject(ButterKnife.Finder finder, final SelfPatrolDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_patrol_detail_time, "field 'tvPatrolDetailTime'");
    target.tvPatrolDetailTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patrol_detail_community, "field 'tvPatrolDetailCommunity'");
    target.tvPatrolDetailCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room_number_detail, "field 'tvRoomNumberDetail'");
    target.tvRoomNumberDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patrol_detail_route, "field 'tvPatrolDetailRoute'");
    target.tvPatrolDetailRoute = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_executor, "field 'tvDetailExecutor'");
    target.tvDetailExecutor = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_self_patrol_detail, "field 'listviewSelfPatrolDetail'");
    target.listviewSelfPatrolDetail = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.et_position, "field 'etPosition'");
    target.etPosition = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_patrol_content, "field 'etPatrolContent'");
    target.etPatrolContent = (EditText) view;
    // This view fills both a field and a click binding, so one lookup serves both. The description
    // names both for the error message.
    view = finder.findRequiredView(source, R.id.iv01_self, "field 'iv01' and method 'onClick'");
    target.iv01 = (ImageView) view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap does not open the camera twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv02_self, "field 'iv02' and method 'onClick'");
    target.iv02 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv03_self, "field 'iv03' and method 'onClick'");
    target.iv03 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The next button shares the activity's single onClick, which switches on the view ID to tell
    // the four bound views apart.
    view = finder.findRequiredView(source, R.id.tv_patrol_next, "field 'tvPatrolNext' and method 'onClick'");
    target.tvPatrolNext = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.include_add, "field 'include_add'");
    target.include_add = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_rightText, "field 'toolbarRightText'");
    target.toolbarRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.sc_patrol, "field 'sc_patrol'");
    target.sc_patrol = (ScrollView) view;
  }

  /**
   * Only the field references are nulled here; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(SelfPatrolDetailActivity target) {
    target.tvPatrolDetailTime = null;
    target.tvPatrolDetailCommunity = null;
    target.tvRoomNumberDetail = null;
    target.tvPatrolDetailRoute = null;
    target.tvDetailExecutor = null;
    target.listviewSelfPatrolDetail = null;
    target.etPosition = null;
    target.etPatrolContent = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.tvPatrolNext = null;
    target.include_add = null;
    target.toolbarRightText = null;
    target.sc_patrol = null;
  }
}
