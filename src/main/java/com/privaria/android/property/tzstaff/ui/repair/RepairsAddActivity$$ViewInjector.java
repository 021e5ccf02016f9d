/*
 * Binds the views of RepairsAddActivity's layout to its fields and sends their clicks to its
 * onClick, as ButterKnife's injection step. inject looks each view up by id through the Finder,
 * casts it to the field's type and stores it on the target. The six clickable views also get a
 * DebouncingOnClickListener. findRequiredView fails with the quoted description when a view is
 * absent from the layout. reset nulls the same eight fields that inject sets, so the activity no
 * longer holds the views.
 */
package com.privaria.android.property.tzstaff.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privaria.android.property.tzstaff.R;

public class RepairsAddActivity$$ViewInjector {
  /**
   * Runs when the activity calls ButterKnife.inject(this) after setContentView, because the ids
   * can only be found once the layout exists.
   */
  public static void inject(final ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.repair.RepairsAddActivity target, Object source) {
    View view;
    // etRepairContent gets no listener: it is only typed into, and its text is read by checkInput
    // and releaseRepair.
    view = finder.findRequiredView(source, R.id.et_repair_content, "field 'etRepairContent'");
    target.etRepairContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv01_my_repairs_add, "field 'iv01MyRepairsAdd' and method 'onClick'");
    target.iv01MyRepairsAdd = (ImageView) view;
    // The debouncing listener ignores further clicks until a posted re-enable has run, so a quick
    // double tap reaches onClick once instead of opening two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Each bound click goes to the same target.onClick, which tells the views apart by id.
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
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity' and method 'onClick'");
    target.tvCommunity = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvRoom is bound as an EditText with no listener, so the room is typed rather than picked;
    // checkInput requires it and releaseRepair sends it.
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = (TextView) view;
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
   * Clears the same eight fields that inject sets, dropping the activity's references to the
   * views.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.repair.RepairsAddActivity target) {
    target.etRepairContent = null;
    target.iv01MyRepairsAdd = null;
    target.iv02MyRepairsAdd = null;
    target.iv03MyRepairsAdd = null;
    target.tvCommunity = null;
    target.tv_commit = null;
    target.tvRoom = null;
    target.tvType = null;
  }
}
