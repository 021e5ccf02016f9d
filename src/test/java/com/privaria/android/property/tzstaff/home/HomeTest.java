/*
 * Robolectric tests of the home screen for a normal staff member, a grade-2 member and a manager
 * without a community. They cover the title, the banner and its link handling, the badge counts
 * and red point, each module's entry screen, a push message toast and the double back-press exit.
 * Each test starts from reset server data, signs in the seeded staff, and waits on the main looper
 * for the home screen's requests. Banner links come from the stored ad record, which a test may
 * change before the activity is built.
 */
package com.privaria.android.property.tzstaff.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.MainActivity;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.entity.ApkInfo;
import com.privaria.android.property.tzstaff.ui.complaint.ComplaintActivity;
import com.privaria.android.property.tzstaff.ui.device.DeviceActivity;
import com.privaria.android.property.tzstaff.ui.engaged.ServiceActivity;
import com.privaria.android.property.tzstaff.ui.express.ExpressListActivity;
import com.privaria.android.property.tzstaff.ui.my.MyActivity;
import com.privaria.android.property.tzstaff.ui.notice.NoticeListActivity;
import com.privaria.android.property.tzstaff.ui.patrol.PatrolActivity;
import com.privaria.android.property.tzstaff.ui.repair.RepairsActivity;
import com.privaria.android.property.tzstaff.ui.repair.RepairsAddActivity;
import com.privaria.android.property.tzstaff.ui.task.TaskActivity;
import com.privaria.android.property.tzstaff.ui.task.TaskListActivity;
import com.privaria.android.property.tzstaff.ui.visit.VisitHandleActivity;
import com.stx.xhb.xbanner.XBanner;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    @Before
    public void noUpdate() {
        // Each test starts with an empty ApkInfo as the version info held by AppHolder, so no
        // version data carries over from an earlier test.
        AppHolder.getInstance().setVersionInfo(new ApkInfo());
    }

    @Test
    public void homeForStaff() throws Exception {
        signIn("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The staff title joins the city and the community name with three spaces.
        assertEquals("杭州   阳光花园", text(home, R.id.toolbar_title));

        // 轮播图：STF_HOME_TOP 的两张图，点击打开链接
        XBanner banner = home.findViewById(R.id.banner_1);
        // The banner shows one child per image of the STF_HOME_TOP ad, and clicking child 1 should
        // open its link with ACTION_VIEW.
        waitUntil(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/news/2", link.getDataString());

        // 角标：未读通知、待处理报修和巡更、待派工数，红点
        int[] badged = {R.id.main_task_btn, R.id.main_notice_btn, R.id.main_repair_btn, R.id.main_partrol_btn};
        // Each badge sits beside its module button and fills in when its own request answers, so
        // each one is awaited separately.
        for (int id : badged) {
            waitUntil(() -> badge(home, id).getVisibility() == View.VISIBLE);
            assertEquals("1", badge(home, id).getText().toString());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_red_point).getVisibility());

        // 数据清空后再回到首页，角标和红点随之隐藏
        server.all("notices").clear();
        server.all("repairs").clear();
        server.all("patrols").clear();
        // Pausing and resuming runs the resume path again, which fetches fresh counts from the now
        // empty collections. The task badge is not rechecked here.
        controller.pause().resume();
        waitUntil(() -> home.findViewById(R.id.tv_red_point).getVisibility() == View.GONE);
        for (int id : new int[]{R.id.main_notice_btn, R.id.main_repair_btn, R.id.main_partrol_btn}) {
            assertEquals(View.GONE, badge(home, id).getVisibility());
        }

        // 各模块入口
        int[] ids = {R.id.main_notice_btn, R.id.main_forum_btn, R.id.main_repair_btn, R.id.main_visit_btn,
                R.id.main_express_btn, R.id.main_partrol_btn, R.id.main_equipment_btn, R.id.main_task_btn,
                R.id.main_custom_btn, R.id.toolbar_leftText, R.id.toolbar_rightText};
        Class<?>[] screens = {NoticeListActivity.class, ServiceActivity.class, RepairsActivity.class,
                VisitHandleActivity.class, ExpressListActivity.class, PatrolActivity.class, DeviceActivity.class,
                TaskActivity.class, ComplaintActivity.class, RepairsAddActivity.class, MyActivity.class};
        // ids and screens are paired by index, so the two arrays must stay in the same order.
        for (int i = 0; i < ids.length; i++) {
            assertOpens(home, ids[i], screens[i]);
        }

        // 推送的自定义消息
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.privaria.android.property.tzstaff")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新的派工")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"taskId\":\"7\"}"));
        waitForToast("message : 新的派工\nextras : {\"taskId\":\"7\"}\n");

        // 返回键：第一次提示，2 秒内第二次退出
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press comes well inside two seconds of the first, so it finishes the
        // activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());

        // 等级 "2" 不显示待派工数，派工进入任务列表
        server.reset();
        signIn("3");
        MainActivity home2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "2".equals(badge(home2, R.id.main_notice_btn).getText().toString()));
        // The fixed wait plus an idle gives the dispatch-count request time to answer, so the
        // badge staying GONE is not just a race.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge(home2, R.id.main_task_btn).getVisibility());
        assertOpens(home2, R.id.main_task_btn, TaskListActivity.class);
    }

    @Test
    public void bannerLinksWithoutSchemeOrTarget() throws Exception {
        signIn("1");
        JsonObject ad = server.one("ads", "position", "STF_HOME_TOP");
        ad.addProperty("targetUrl", "www.example.com/news/1, www.example.com/news/2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        XBanner banner = home.findViewById(R.id.banner_1);
        waitUntil(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        assertEquals("http://www.example.com/news/2", shadowOf(home).getNextStartedActivity().getDataString());

        // 没有链接的广告照样显示，点击什么也不打开
        ad.remove("targetUrl");
        MainActivity home2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        XBanner banner2 = home2.findViewById(R.id.banner_1);
        waitUntil(() -> banner2.getChildCount() == 2);
        banner2.getChildAt(0).performClick();
        assertEquals(null, shadowOf(home2).getNextStartedActivity());
    }

    @Test
    public void homeForManager() throws Exception {
        signIn("2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Manager staff 2 starts without a community, so modules refuse with toasts and nothing is
        // started.
        assertEquals("请选择社区", text(home, R.id.toolbar_title));

        home.findViewById(R.id.main_notice_btn).performClick();
        assertEquals("请先选择社区", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.main_visit_btn).performClick();
        assertEquals("管理员不能操作", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.toolbar_leftText).performClick();
        assertEquals("您没有权限处理", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // 点标题选择社区
        home.findViewById(R.id.toolbar_title).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Picking row 1 closes the popup, shows its name and sets community id 2 on the held staff
        // info, after which the modules open.
        list.performItemClick(null, 1, 1);
        assertFalse(pop.isShowing());
        assertEquals("翠湖小区", text(home, R.id.toolbar_title));
        assertEquals("2", AppHolder.getInstance().getStaffInfo().getCommunityId());

        assertOpens(home, R.id.main_notice_btn, NoticeListActivity.class);
        assertOpens(home, R.id.main_task_btn, TaskListActivity.class);
    }

    /**
     * Clicks the view with the given id and checks that the next started activity is the given
     * screen.
     */
    private static void assertOpens(Activity home, int id, Class<?> screen) {
        home.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** 角标叠在模块按钮上，和按钮同在一个 FrameLayout 里 */
    private static TextView badge(Activity a, int id) {
        // Child 1 is taken as the badge, so the badge must stay the second child of the button's
        // parent.
        return (TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(1);
    }
}
