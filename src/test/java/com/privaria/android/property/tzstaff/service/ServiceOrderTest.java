/*
 * Walks service orders through the staff screens: the list of the signed-in user's orders, the
 * pretreatment screen opened with an order id and a progress state, and the chargeback cause
 * screen. Screen actions are checked in two ways: by the result code a screen closes with (667
 * after accepting, 333 after returning, recording a result or taking payment) and by the fields
 * the server fixture then holds for the order. The helpers order and row are static so that
 * ServiceDispatchTest can reuse them. Tests change an order in place through order and then expect
 * a screen to show the change.
 */
package com.privaria.android.property.tzstaff.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.ui.engaged.ServiceActivity;
import com.privaria.android.property.tzstaff.ui.engaged.ServiceChargeBackCauseActivity;
import com.privaria.android.property.tzstaff.ui.engaged.ServicePretreatmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Service orders: the list, one order in each progress state, the chargeback cause.
 */
public class ServiceOrderTest extends AppTestBase {

    /** The text of a view in the list's row at position, as the adapter draws it. */
    static TextView row(ListView list, int position, int id) {
        // Passing null as convertView forces a freshly inflated row.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    static JsonObject order(String id) throws Exception {
        // Looks an order up in the services collection by its id field.
        return server.one("services", "id", id);
    }

    private ServicePretreatmentActivity open(String id, String progressState) throws Exception {
        // Both extras are strings, the same pair the list sends when a row is clicked.
        return open(new Intent().putExtra("repairDemandId", id).putExtra("progressState", progressState));
    }

    private ServicePretreatmentActivity open(Intent intent) throws Exception {
        final ServicePretreatmentActivity activity = Robolectric.buildActivity(ServicePretreatmentActivity.class, intent).setup().get();
        // A non-empty progress label is taken as the sign that the order has loaded.
        waitUntil(() -> text(activity, R.id.tv_my_repairs_pretreament_progress).length() > 0);
        return activity;
    }

    private void waitForResult(Activity activity, int code) throws Exception {
        // The result code is read only after the screen is seen finishing, so the check does not
        // run before the screen has closed.
        waitUntil(activity::isFinishing);
        assertEquals(code, shadowOf(activity).getResultCode());
    }

    @Test
    public void listShowsOwnOrdersAndOpensOne() throws Exception {
        signIn("1");
        // Removing the appointment time of order 2 sets up the recycled-row check below.
        order("2").remove("appointmentTime");
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_service);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // 没有预约时间的订单不沿用复用行上一单的时间
        View recycled = list.getAdapter().getView(0, null, list);
        assertEquals("", ((TextView) list.getAdapter().getView(1, recycled, list).findViewById(R.id.tv_repairs_appoint_time)).getText().toString());
        assertEquals("服务编号：FW001", row(list, 0, R.id.tv_repairs_number).getText().toString());
        assertEquals("服务名称：空调清洗", row(list, 0, R.id.tv_repairs_type).getText().toString());
        assertEquals("预约房间：阳光花园 3-2-101", row(list, 0, R.id.tv_repairs_room).getText().toString());
        assertEquals("预约时间：2024-05-02 09:00", row(list, 0, R.id.tv_repairs_appoint_time).getText().toString());
        assertEquals("待受理", row(list, 0, R.id.tv_my_repairs_status).getText().toString());
        // Row 2 is expected in the awaiting-payment state, so the status text differs by order.
        assertEquals("待付款", row(list, 2, R.id.tv_my_repairs_status).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServicePretreatmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("repairDemandId"));
        // A pending order opens with progress state 0.
        assertEquals("0", next.getStringExtra("progressState"));

        // the order screen answers 667 after accepting: the list is read again
        order("1").addProperty("handleStatus", "1");
        shadowOf(activity).receiveResult(next, 667, null);
        // The wait is on the row text rather than the count, because the count stays at three.
        waitUntil(() -> "已受理".equals(row(list, 0, R.id.tv_my_repairs_status).getText().toString()));
    }

    @Test
    public void pendingOrderIsAcceptedBySupersZeroOnly() throws Exception {
        signIn("4");
        ServicePretreatmentActivity activity = open("1", "0");
        assertEquals("服务进程：待受理", text(activity, R.id.tv_my_repairs_pretreament_progress));
        assertEquals("预约房间：阳光花园 3-2-101", text(activity, R.id.tv_repairs_room));
        assertEquals("服务价格：80元", text(activity, R.id.tv_my_repairs_pretreament_price));
        // User 4 sees the accept area, but its click is refused and handleStatus stays 0.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_repair_selecte).getVisibility());

        activity.findViewById(R.id.tv_repairs_accept).performClick();
        waitForToast("您没有权限处理");
        assertEquals("0", order("1").get("handleStatus").getAsString());

        // After signing in as user 1 on the same screen, the same click closes with 667 and
        // handleStatus becomes 1.
        signIn("1");
        activity.findViewById(R.id.tv_repairs_accept).performClick();
        waitForResult(activity, 667);
        assertEquals("1", order("1").get("handleStatus").getAsString());
    }

    @Test
    public void pendingOrderIsReturned() throws Exception {
        signIn("1");
        ServicePretreatmentActivity activity = open("1", "0");
        activity.findViewById(R.id.tv_repairs_back).performClick();
        waitForResult(activity, 333);
        // Returning a pending order closes with 333 and sets handleStatus to 4.
        assertEquals("4", order("1").get("handleStatus").getAsString());
    }

    @Test
    public void acceptedOrderNeedsAResult() throws Exception {
        signIn("1");
        // An accepted order opens in progress state 1 and shows a result field. That field must be
        // filled before the toolbar action submits; the order then holds the result and
        // handleStatus 2.
        ServicePretreatmentActivity activity = open("2", "1");
        assertEquals("服务进程：已受理", text(activity, R.id.tv_my_repairs_pretreament_progress));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_my_repairs_wuye).getVisibility());

        activity.findViewById(R.id.toolbar_rightText).performClick();
        waitForToast("请输入内容");
        ((EditText) activity.findViewById(R.id.tv_my_repairs_pretreament_result)).setText("已疏通");
        activity.findViewById(R.id.toolbar_rightText).performClick();
        waitForResult(activity, 333);
        assertEquals("已疏通", order("2").get("result").getAsString());
        assertEquals("2", order("2").get("handleStatus").getAsString());
    }

    @Test
    public void orderInServiceTakesOnlineAndOfflinePayment() throws Exception {
        signIn("1");
        ServicePretreatmentActivity activity = open("3", "2");
        assertEquals("服务进程：服务中", text(activity, R.id.tv_my_repairs_pretreament_progress));
        assertEquals("保洁已完成", text(activity, R.id.tv_my_repairs_pretreament_result));
        // In progress state 2 the stored result is shown read-only and the return button is
        // hidden.
        assertFalse(activity.findViewById(R.id.tv_my_repairs_pretreament_result).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_repairs_back).getVisibility());

        activity.findViewById(R.id.tv_service_onLine_pay).performClick();
        waitForResult(activity, 333);
        // Online payment is stored as payType 1.
        assertEquals("1", order("3").get("payType").getAsString());

        // A new screen is opened because the first one has closed; offline payment is stored as
        // payType 2.
        activity = open("3", "2");
        activity.findViewById(R.id.tv_service_offLine_pay).performClick();
        waitForResult(activity, 333);
        assertEquals("2", order("3").get("payType").getAsString());
    }

    @Test
    public void chargebackCauseIsStoredAndOrderLeavesTheStaff() throws Exception {
        signIn("1");
        // The test starts from the list so that the intent which opened the order can be answered
        // later.
        ServiceActivity list = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv_service);
        waitUntil(() -> lv.getAdapter().getCount() == 3);
        lv.performItemClick(null, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The pretreatment screen is built from the list's own intent, so it gets exactly the
        // extras a row click sends.
        ServicePretreatmentActivity pretreatment = open(opened);
        pretreatment.findViewById(R.id.tv_repairs_chargeback).performClick();
        Intent next = shadowOf(pretreatment).getNextStartedActivity();
        assertEquals(ServiceChargeBackCauseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("repairDemandId"));

        ServiceChargeBackCauseActivity activity = Robolectric.buildActivity(ServiceChargeBackCauseActivity.class, next).setup().get();
        activity.findViewById(R.id.toolbar_rightText).performClick();
        waitForToast("请输入内容");
        // An empty cause is refused before anything is written, so backCause is still absent.
        assertFalse(order("1").has("backCause"));

        ((EditText) activity.findViewById(R.id.et_chargeback_cause)).setText("不在服务范围");
        activity.findViewById(R.id.toolbar_rightText).performClick();
        waitForToast("转单成功");
        assertTrue(activity.isFinishing());
        JsonObject order = order("1");
        assertEquals("不在服务范围", order.get("backCause").getAsString());
        // The chargeback clears the staff id and sets the status back to 0, which is why the order
        // drops off this user's list.
        assertEquals("", order.get("staffId").getAsString());
        assertEquals("0", order.get("status").getAsString());

        // 订单页没有结果地关闭：回到列表时重新读取，转走的订单不在了
        assertTrue(pretreatment.isFinishing());
        // RESULT_CANCELED is delivered rather than 667, so the list is expected to reload on any
        // return. Two orders are left, with FW002 first.
        shadowOf(list).receiveResult(opened, Activity.RESULT_CANCELED, null);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        assertEquals("服务编号：FW002", row(lv, 0, R.id.tv_repairs_number).getText().toString());
    }
}
