/*
 * Binds each view field of ServiceEndDetailActivity to its view in the layout, and later clears
 * those fields. inject looks up nineteen views by resource id through the ButterKnife finder. It
 * casts each view to the field's declared type and stores it straight into the activity's
 * package-visible field. reset sets the same nineteen fields back to null. The layout must already
 * be set on the source before inject runs, since every lookup is a required one.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

/**
 * Holds only static methods and no state. Both methods touch the same set of fields, so a field
 * added to one must also be added to the other.
 */
public class ServiceEndDetailActivity$$ViewInjector {
  /**
   * source is the object searched for the views, and target receives them. Each findRequiredView
   * throws if its id is absent, and its third argument only names the field for that error
   * message. Fields not reached before such a failure keep their old values.
   */
  public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.ui.task.ServiceEndDetailActivity target, Object source) {
    // One scratch variable is reused for every lookup, and each value is cast right after it is
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_repairs_room, "field 'tv_repairs_room'");
    // The cast throws ClassCastException if the layout declares a different view type for this id;
    // the same holds for every cast below.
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
    view = finder.findRequiredView(source, R.id.tv_appiont_time, "field 'tv_appiont_time'");
    target.tv_appiont_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_wuye, "field 'tv_my_repairs_aftertreament_wuye'");
    target.tv_my_repairs_aftertreament_wuye = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_result, "field 'tv_my_repairs_aftertreament_result'");
    target.tv_my_repairs_aftertreament_result = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_pingjia, "field 'tv_my_repairs_aftertreament_pingjia'");
    target.tv_my_repairs_aftertreament_pingjia = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_repairs_aftertreament_pingjia_content, "field 'tv_my_repairs_aftertreament_pingjia_content'");
    target.tv_my_repairs_aftertreament_pingjia_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wuye_image, "field 'tv_wuye_image'");
    target.tv_wuye_image = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_compalint_wuye, "field 'll_compalint_wuye'");
    // The three container rows are bound as LinearLayout, so the layout must use that class or a
    // subclass for these ids.
    target.ll_compalint_wuye = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_compalint_pingjia, "field 'll_compalint_pingjia'");
    target.ll_compalint_pingjia = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_wuye_img, "field 'll_wuye_img'");
    target.ll_wuye_img = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv04_my_repairs_aftertreament, "field 'iv04_my_repairs_aftertreament'");
    // The three image views are bound last. Each lookup is independent, so nothing depends on this
    // order.
    target.iv04_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv05_my_repairs_aftertreament, "field 'iv05_my_repairs_aftertreament'");
    target.iv05_my_repairs_aftertreament = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv06_my_repairs_aftertreament, "field 'iv06_my_repairs_aftertreament'");
    target.iv06_my_repairs_aftertreament = (ImageView) view;
  }

  /**
   * Drops every view reference the activity holds. Afterwards any use of these fields throws
   * NullPointerException until inject runs again. It does no lookups and so does not depend on the
   * layout.
   */
  public static void reset(com.privaria.android.property.tzstaff.ui.task.ServiceEndDetailActivity target) {
    target.tv_repairs_room = null;
    target.tv_my_repairs_aftertreament_time = null;
    target.tv_my_repairs_aftertreament_type = null;
    target.tv_my_repairs_aftertreament_name = null;
    target.tv_my_repairs_aftertreament_price = null;
    target.tv_my_repairs_aftertreament_backup = null;
    target.tv_excute_name = null;
    target.tv_appiont_time = null;
    target.tv_my_repairs_aftertreament_wuye = null;
    target.tv_my_repairs_aftertreament_result = null;
    target.tv_my_repairs_aftertreament_pingjia = null;
    target.tv_my_repairs_aftertreament_pingjia_content = null;
    target.tv_wuye_image = null;
    target.ll_compalint_wuye = null;
    target.ll_compalint_pingjia = null;
    target.ll_wuye_img = null;
    target.iv04_my_repairs_aftertreament = null;
    target.iv05_my_repairs_aftertreament = null;
    target.iv06_my_repairs_aftertreament = null;
  }
}
