/*
 * Checks the dispatch side of service orders: which screen the home task button opens, the two
 * lists of orders waiting and already dispatched, the screen a dispatcher uses to assign a staff
 * member, and the read-only view of a dispatched order. Orders are read through the static helpers
 * order and row of ServiceOrderTest. A test can therefore change a stored order and expect a
 * screen to show it after reloading. Users 1 and 4 differ in rights: user 4 is refused when
 * dispatching, and user 1 may dispatch.
 */
package com.privaria.android.property.tzstaff.service;

import static com.privaria.android.property.tzstaff.service.ServiceOrderTest.order;
import static com.privaria.android.property.tzstaff.service.ServiceOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.MainActivity;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.task.ServiceEndDetailActivity;
import com.privaria.android.property.tzstaff.ui.task.ServicePendingDetailActivity;
import com.privaria.android.property.tzstaff.ui.task.TaskActivity;
import com.privaria.android.property.tzstaff.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Service dispatch: the task hub from home, dispatching an order, a dispatched order.
 */
public class ServiceDispatchTest extends AppTestBase {

    private Intent taskScreenFromHome() {
        // A new home screen is built on each call, so the intent reflects whoever is signed in at
        // that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_task_btn).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void taskScreenListsOrdersToDispatchAndDispatched() throws Exception {
        signIn("4");
        // Both users reach the same task screen; only the intent for user 1 is kept for the list
        // checks.
        assertEquals(TaskActivity.class.getName(), taskScreenFromHome().getComponent().getClassName());
        signIn("1");
        Intent intent = taskScreenFromHome();
        assertEquals(TaskActivity.class.getName(), intent.getComponent().getClassName());

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        final ListView pending = (ListView) activity.findViewById(R.id.lv_service_pending);
        final ListView dispatched = (ListView) activity.findViewById(R.id.lv_service_dispatched);
        // Both lists fill after setup, so one wait covers both counts: one order to dispatch and
        // four dispatched.
        waitUntil(() -> pending.getAdapter().getCount() == 1 && dispatched.getAdapter().getCount() == 4);
        assertEquals("服务名称：搬家服务", row(pending, 0, R.id.tv_repairs_type).getText().toString());
        assertEquals("预约房间：阳光花园6-2-1102", row(pending, 0, R.id.tv_repairs_time).getText().toString());
        // The expected dispatch time is built with TimeUtil.date from the same millisecond value,
        // so the check follows whatever format that helper uses.
        assertEquals("派工时间：" + TimeUtil.date(1714521600000L), row(dispatched, 0, R.id.tv_repairs_appoint_time).getText().toString());
        assertEquals("已结束", row(dispatched, 3, R.id.tv_my_repairs_status).getText().toString());

        pending.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServicePendingDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 of the pending list is order 5, and row 0 of the dispatched list is order 1.
        assertEquals("5", next.getStringExtra("repairDemandId"));
        dispatched.performItemClick(null, 0, 0);
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceEndDetailActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("1", end.getStringExtra("repairDemandId"));

        // dispatched elsewhere, the screen answers 667: the lists are read again
        order("5").addProperty("status", "1");
        // 667 is the code the dispatch screen finishes with in orderIsDispatchedToThePickedStaff.
        // Delivering it here makes order 5 move from the pending list to the dispatched one.
        shadowOf(activity).receiveResult(next, 667, null);
        waitUntil(() -> pending.getAdapter().getCount() == 0 && dispatched.getAdapter().getCount() == 5);
    }

    @Test
    public void orderIsDispatchedToThePickedStaff() throws Exception {
        signIn("4");
        Intent intent = new Intent().putExtra("repairDemandId", "5");
        final ServicePendingDetailActivity activity = Robolectric.buildActivity(ServicePendingDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_my_repairs_aftertreament_name).equals("服务名称：搬家服务"));
        assertEquals("预约房间：阳光花园6号楼2单元1102", text(activity, R.id.tv_repairs_room));
        assertEquals("服务价格：300元", text(activity, R.id.tv_my_repairs_aftertreament_price));
        assertEquals("备注：钢琴一架", text(activity, R.id.tv_my_repairs_aftertreament_backup));

        activity.findViewById(R.id.iv_excute_add).performClick();
        // The details load for user 4, but the add-executor button is refused with a toast.
        waitForToast("您没有权限处理");

        // The user is switched while the same screen stays open, so the right to dispatch is
        // expected to be checked at click time.
        signIn("1");
        // Staff id 5 is picked by name; the stored order must later carry both the id and the
        // name.
        pickExecutor(activity, "5", "孙七");

        activity.findViewById(R.id.tv_done).performClick();
        waitUntil(activity::isFinishing);
        // Closing with 667 is the signal that the task screen reacts to. The order is then at
        // status 1 with the chosen staff.
        assertEquals(667, shadowOf(activity).getResultCode());
        assertEquals("1", order("5").get("status").getAsString());
        assertEquals("5", order("5").get("staffId").getAsString());
        assertEquals("孙七", order("5").get("staffName").getAsString());
    }

    @Test
    public void dispatchedOrderShowsExecutorAndDispatchTime() throws Exception {
        signIn("1");
        Intent intent = new Intent().putExtra("repairDemandId", "1");
        final ServiceEndDetailActivity activity = Robolectric.buildActivity(ServiceEndDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(activity, R.id.tv_excute_name).equals("执行人：张三"));
        assertEquals("派工时间：" + TimeUtil.date(1714521600000L), text(activity, R.id.tv_appiont_time));
        // Order 1 is dispatched but not ended, so its complaint section stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_compalint_wuye).getVisibility());

        intent = new Intent().putExtra("repairDemandId", "4");
        // Order 4 has ended, so its feedback, result and rating are shown and the rating section
        // is visible.
        final ServiceEndDetailActivity ended = Robolectric.buildActivity(ServiceEndDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(ended, R.id.tv_excute_name).equals("执行人：孙七"));
        assertEquals("服务反馈：已结束", text(ended, R.id.tv_my_repairs_aftertreament_wuye));
        assertEquals("已开锁", text(ended, R.id.tv_my_repairs_aftertreament_result));
        assertEquals("非常满意", text(ended, R.id.tv_my_repairs_aftertreament_pingjia));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.ll_compalint_pingjia).getVisibility());
    }
}
