/*
 * Binds each view field of TaskDetailActivity2 to its view in the inflated hierarchy, and unbinds
 * them again. inject looks up each id in source through the finder, casts the result to the
 * field's widget type and stores it on the target. reset clears the same fields back to null. The
 * ids, casts and field names here must match the @InjectView fields of the activity one for one; a
 * field added there without a matching pair here stays null.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.view.View;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class TaskDetailActivity2$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is not found under source, so
   * every id listed must exist in the hierarchy the finder searches. Each cast throws
   * ClassCastException if the found view's type differs from the field's, for example a layout
   * TextView under an id bound to an EditText field.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.task.TaskDetailActivity2 target, Object source) {
    // One local is reused for every lookup; it holds only the last view found before its cast and
    // assignment.
    View view;
    view = finder.findRequiredView(source, R.id.task_name, "field 'task_name'");
    target.task_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.task_man, "field 'task_man'");
    target.task_man = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.task_time, "field 'task_time'");
    target.task_time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.task_status, "field 'task_status'");
    target.task_status = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.task_detail_content1, "field 'task_detail_content1'");
    target.task_detail_content1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout1, "field 'basic_info_layout1'");
    target.basic_info_layout1 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout3, "field 'basic_info_layout3'");
    target.basic_info_layout3 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_01, "field 'img_01'");
    target.img_01 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img_02, "field 'img_02'");
    target.img_02 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img_03, "field 'img_03'");
    target.img_03 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.task_feedback_text, "field 'task_feedback_text'");
    target.task_feedback_text = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout2, "field 'basic_info_layout2'");
    target.basic_info_layout2 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout4, "field 'basic_info_layout4'");
    target.basic_info_layout4 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_task_btn, "field 'add_task_btn'");
    target.add_task_btn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.task_submit_btn, "field 'task_submit_btn'");
    target.task_submit_btn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.task_detail_text, "field 'task_detail_text'");
    target.task_detail_text = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.task_man_text, "field 'task_man_text'");
    target.task_man_text = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn'");
    target.add_btn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.basic_info_layout5, "field 'basic_info_layout5'");
    target.basic_info_layout5 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container_1, "field 'container_1'");
    target.container_1 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.task_detail_content5, "field 'task_detail_content5'");
    target.task_detail_content5 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_task_status, "field 'tv_add_task_status'");
    target.tv_add_task_status = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
    target.layout_add = (android.widget.LinearLayout) view;
    // toolbar_rightText is found from the same source as the content views, so the toolbar view
    // must already be in that hierarchy when inject runs.
    view = finder.findRequiredView(source, R.id.toolbar_rightText, "field 'toolbar_rightText'");
    target.toolbar_rightText = (android.widget.TextView) view;
  }

  /**
   * Clears all 25 fields that inject sets, so the activity no longer holds its views; until inject
   * runs again, any use of these fields throws NullPointerException.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.task.TaskDetailActivity2 target) {
    target.task_name = null;
    target.task_man = null;
    target.task_time = null;
    target.task_status = null;
    target.task_detail_content1 = null;
    target.basic_info_layout1 = null;
    target.basic_info_layout3 = null;
    target.img_01 = null;
    target.img_02 = null;
    target.img_03 = null;
    target.task_feedback_text = null;
    target.basic_info_layout2 = null;
    target.basic_info_layout4 = null;
    target.add_task_btn = null;
    target.task_submit_btn = null;
    target.task_detail_text = null;
    target.task_man_text = null;
    target.add_btn = null;
    target.basic_info_layout5 = null;
    target.container = null;
    target.container_1 = null;
    target.task_detail_content5 = null;
    target.tv_add_task_status = null;
    target.layout_add = null;
    target.toolbar_rightText = null;
  }
}
