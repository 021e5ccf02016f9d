/*
 * Binds the activity's thirteen view fields to views found by resource id, and clears them again.
 * inject looks up each id in the given source through the finder and casts the result to the
 * field's type, so an id missing from the layout or a view of another type fails while binding
 * instead of later. reset sets the same fields back to null so the activity stops holding those
 * views.
 */
package com.privaria.android.property.tzstaff.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class DeviceAddRecordActivity$$ViewInjector {
    /**
     * The description string passed with each lookup names the field, so a failure message shows
     * which binding broke. Each lookup stands alone, so the order of the steps does not change the
     * result.
     */
    public static void inject(ButterKnife.Finder finder, DeviceAddRecordActivity target, Object source) {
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
        view = finder.findRequiredView(source, R.id.img_01, "field 'img_01'");
        target.img_01 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_02, "field 'img_02'");
        target.img_02 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_03, "field 'img_03'");
        target.img_03 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.device_status_text, "field 'device_status_text'");
        target.device_status_text = (TextView) view;
        view = finder.findRequiredView(source, R.id.device_content_text, "field 'device_content_text'");
        target.device_content_text = (TextView) view;
    }

    /**
     * Touches only the activity's references, not the views, so it works the same whatever inject
     * found. Fields read after this call are null.
     */
    public static void reset(DeviceAddRecordActivity target) {
        target.device_name = null;
        target.device_locate = null;
        target.device_time = null;
        target.device_cycle = null;
        target.device_man = null;
        target.device_provider = null;
        target.device_tel = null;
        target.tel_btn = null;
        target.img_01 = null;
        target.img_02 = null;
        target.img_03 = null;
        target.device_status_text = null;
        target.device_content_text = null;
    }
}
