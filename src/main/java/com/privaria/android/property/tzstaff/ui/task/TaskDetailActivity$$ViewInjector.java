/*
 * Binds each view field of TaskDetailActivity to its view in the inflated layout, and clears those
 * fields again. inject looks up all 18 ids through the ButterKnife finder and casts each result to
 * the field's widget type. reset sets the same 18 fields to null.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

/**
 * Holds the view lookups for TaskDetailActivity; its ids and casts must match the activity's field
 * types and the layout's widgets.
 */
public class TaskDetailActivity$$ViewInjector {
  /**
   * Looks up each id in source with findRequiredView, which fails when the id is absent; the
   * quoted field name is the description used in that failure. Each view is then cast to the
   * field's type, so a widget of another class in the layout throws a ClassCastException.
   * Assignment order follows the field order, with no dependency between steps.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.task.TaskDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.task_name, "field 'task_name'");
    target.task_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_man, "field 'task_man'");
    target.task_man = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_time, "field 'task_time'");
    target.task_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_status, "field 'task_status'");
    target.task_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_detail_content1, "field 'task_detail_content1'");
    target.task_detail_content1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout1, "field 'basic_info_layout1'");
    target.basic_info_layout1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout3, "field 'basic_info_layout3'");
    target.basic_info_layout3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.task_man_text, "field 'task_man_text'");
    target.task_man_text = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn'");
    target.add_btn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.add_task_btn, "field 'add_task_btn'");
    target.add_task_btn = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_submit_btn, "field 'task_submit_btn'");
    target.task_submit_btn = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_detail_text, "field 'task_detail_text'");
    target.task_detail_text = (EditText) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout2, "field 'basic_info_layout2'");
    target.basic_info_layout2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout4, "field 'basic_info_layout4'");
    target.basic_info_layout4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container_1, "field 'container_1'");
    target.container_1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout5, "field 'basic_info_layout5'");
    target.basic_info_layout5 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.task_detail_content5, "field 'task_detail_content5'");
    target.task_detail_content5 = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity keeps no view references after its layout
   * is released; a new inject call is needed before the fields are used again.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.task.TaskDetailActivity target) {
    target.task_name = null;
    target.task_man = null;
    target.task_time = null;
    target.task_status = null;
    target.task_detail_content1 = null;
    target.basic_info_layout1 = null;
    target.basic_info_layout3 = null;
    target.task_man_text = null;
    target.add_btn = null;
    target.add_task_btn = null;
    target.task_submit_btn = null;
    target.task_detail_text = null;
    target.basic_info_layout2 = null;
    target.container = null;
    target.basic_info_layout4 = null;
    target.container_1 = null;
    target.basic_info_layout5 = null;
    target.task_detail_content5 = null;
  }
}
