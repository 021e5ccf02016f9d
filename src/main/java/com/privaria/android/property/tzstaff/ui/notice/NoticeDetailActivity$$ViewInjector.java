/*
 * Binds the six annotated view fields of the notice detail screen. inject looks up each required
 * view in the source by its resource id and casts it to the field's declared type, and reset sets
 * the same fields back to null. ButterKnife.inject(this) in the activity leads here, so the fields
 * can only be used after that call.
 */
package com.privaria.android.property.tzstaff.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.CustomActivity.ListViewForScrollView;

public class NoticeDetailActivity$$ViewInjector {
  /**
   * Each lookup passes a text description of the field, which findRequiredView uses in its error
   * when the id is missing. Every one of these ids must therefore exist in the content view set
   * before injection, and each cast must match the view's real class.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.notice.NoticeDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_title, "field 'tv_notice_detail_title'");
    target.tv_notice_detail_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_releaser, "field 'tv_notice_detail_releaser'");
    target.tv_notice_detail_releaser = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_content, "field 'tv_notice_detail_content'");
    target.tv_notice_detail_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_notice_detail_content, "field 'iv_notice_detail_content'");
    target.iv_notice_detail_content = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_confirm, "field 'tv_notice_detail_confirm'");
    target.tv_notice_detail_confirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_notice_img, "field 'lv_notice_img'");
    target.lv_notice_img = (ListViewForScrollView) view;
  }

  /**
   * Clears exactly the fields that inject assigned, which releases the view references. Any later
   * use of these fields without another inject would throw a NullPointerException.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.notice.NoticeDetailActivity target) {
    target.tv_notice_detail_title = null;
    target.tv_notice_detail_releaser = null;
    target.tv_notice_detail_content = null;
    target.iv_notice_detail_content = null;
    target.tv_notice_detail_confirm = null;
    target.lv_notice_img = null;
  }
}
