/*
 * Binds each view field of ServicePretreatmentActivity to its layout id and later clears those
 * fields. The inject method runs once per layout with a finder that looks up ids inside the source
 * object, casting each result to the field's declared type. The reset method nulls the same twenty
 * fields. The activity therefore holds live widgets only between a call to inject and a call to
 * reset, and it must inflate a layout with these ids before inject runs.
 */
package com.privaria.android.property.tzstaff.ui.engaged;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privaria.android.property.tzstaff.R;

public class ServicePretreatmentActivity$$ViewInjector {
    /**
     * Looks up every id in the source and stores the cast result in the matching field of the
     * target. Each lookup uses findRequiredView, so a layout without one of these ids stops the
     * whole binding with an error naming that field. Casting to the wrong widget class throws
     * ClassCastException. Fields bound before the failing line keep their values.
     */
    public static void inject(ButterKnife.Finder finder, final ServicePretreatmentActivity target, Object source) {
        // A single local is reused for every lookup because each view is stored in its field
        // straight away.
        View view;
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_progress, "field 'tv_my_repairs_pretreament_progress'");
        target.tv_my_repairs_pretreament_progress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_time, "field 'tv_my_repairs_pretreament_time'");
        target.tv_my_repairs_pretreament_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_name, "field 'tv_my_repairs_pretreament_name'");
        target.tv_my_repairs_pretreament_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_price, "field 'tv_my_repairs_pretreament_price'");
        target.tv_my_repairs_pretreament_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_backup, "field 'tv_my_repairs_pretreament_backup'");
        target.tv_my_repairs_pretreament_backup = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_content, "field 'tv_my_repairs_pretreament_content'");
        target.tv_my_repairs_pretreament_content = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_wuye, "field 'tv_my_repairs_pretreament_wuye'");
        target.tv_my_repairs_pretreament_wuye = (TextView) view;
        // This id is cast to EditText, not TextView: the activity reads text typed by staff from
        // it and can disable it.
        view = finder.findRequiredView(source, R.id.tv_my_repairs_pretreament_result, "field 'tv_my_repairs_pretreament_result'");
        target.tv_my_repairs_pretreament_result = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_my_repairs_wuye, "field 'll_my_repairs_wuye'");
        target.ll_my_repairs_wuye = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_baoxiu_image, "field 'tv_baoxiu_image'");
        target.tv_baoxiu_image = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_wuye_image, "field 'tv_wuye_image'");
        target.tv_wuye_image = (TextView) view;
        view = finder.findRequiredView(source, R.id.sc_repair, "field 'sc_repair'");
        target.sc_repair = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_repairs_accept, "field 'tv_repairs_accept'");
        target.tv_repairs_accept = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_repairs_chargeback, "field 'tv_repairs_chargeback'");
        target.tv_repairs_chargeback = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_repairs_back, "field 'tv_repairs_back'");
        target.tv_repairs_back = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_repair_selecte, "field 'll_repair_selecte'");
        target.ll_repair_selecte = (LinearLayout) view;
        // The field is a LinearLayout even though its name starts with rl, so the layout element
        // for this id must be a LinearLayout for the cast to succeed.
        view = finder.findRequiredView(source, R.id.rl_offline_pay, "field 'rl_offline_pay'");
        target.rl_offline_pay = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_service_offLine_pay, "field 'tv_service_offLine_pay'");
        target.tv_service_offLine_pay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_onLine_pay, "field 'tv_service_onLine_pay'");
        target.tv_service_onLine_pay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_repairs_room, "field 'tv_repairs_room'");
        target.tv_repairs_room = (TextView) view;
    }

    /**
     * Sets each field that inject assigns back to null, so the target stops referencing the views.
     * After this call, any code that touches these fields gets a NullPointerException until inject
     * runs again.
     */
    public static void reset(ServicePretreatmentActivity target) {
        target.tv_my_repairs_pretreament_progress = null;
        target.tv_my_repairs_pretreament_time = null;
        target.tv_my_repairs_pretreament_name = null;
        target.tv_my_repairs_pretreament_price = null;
        target.tv_my_repairs_pretreament_backup = null;
        target.tv_my_repairs_pretreament_content = null;
        target.tv_my_repairs_pretreament_wuye = null;
        target.tv_my_repairs_pretreament_result = null;
        target.ll_my_repairs_wuye = null;
        target.tv_baoxiu_image = null;
        target.tv_wuye_image = null;
        target.sc_repair = null;
        target.tv_repairs_accept = null;
        target.tv_repairs_chargeback = null;
        target.tv_repairs_back = null;
        target.ll_repair_selecte = null;
        target.rl_offline_pay = null;
        target.tv_service_offLine_pay = null;
        target.tv_service_onLine_pay = null;
        target.tv_repairs_room = null;
    }
}
