/*
 * Drives the task screens under Robolectric against the back-end data held in server. Each test
 * signs a staff member in and builds an activity through its full setup. It then polls until the
 * asynchronously loaded data shows, clicks views, and checks the next started intent, the latest
 * toast and the stored task objects. Started activities are only recorded by their shadows, not
 * launched, so a test builds each follow-up screen itself, as the add-task test does with
 * ContactActivity.
 */
package com.privaria.android.property.tzstaff.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.ui.contact.ContactActivity;
import com.privaria.android.property.tzstaff.ui.task.TaskDetailActivity;
import com.privaria.android.property.tzstaff.ui.task.TaskDetailActivity2;
import com.privaria.android.property.tzstaff.ui.task.TaskListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TaskTest extends AppTestBase {

    /**
     * Staff 3's list has four rows: row 1 opens TaskDetailActivity2 for task 3 and row 2 opens
     * TaskDetailActivity for task 2. After staff 2 signs in with community 1, a newly built list
     * has two rows, and row 1 opens task 3 in TaskDetailActivity.
     */
    @Test
    public void taskListOpensFeedbackOrAssignment() throws Exception {
        // 普通员工（等级 2）：执行的任务进反馈，发布的任务进任务指派
        signIn("3");
        ListView list = openList();
        // The rows arrive after an asynchronous load, so the count is polled; a single read right
        // after setup could run before the adapter is filled.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("修剪绿化", row(list, 0, android.R.id.text1));
        assertTrue(row(list, 1, android.R.id.text2).startsWith("执行中"));
        assertEquals("检查消防设施", row(list, 2, android.R.id.text1));
        assertTaskOpens(list, 1, TaskDetailActivity2.class, "3");
        assertTaskOpens(list, 2, TaskDetailActivity.class, "2");

        // 管理员（supers 1，已选社区）：只列出自己发布的
        signIn("2").setCommunityId("1");
        ListView admin = openList();
        waitUntil(() -> admin.getAdapter().getCount() == 2);
        assertEquals("更换楼道灯泡", row(admin, 1, android.R.id.text1));
        assertTaskOpens(admin, 1, TaskDetailActivity.class, "3");
    }

    @Test
    public void assignmentShowsTaskAndFinishedFeedbackCards() throws Exception {
        signIn("3");
        TaskDetailActivity detail = openDetail("1");
        // The task name is the only field waited for; the fields asserted after it are read at
        // once, so the test assumes they are set in the same pass.
        waitUntil(() -> "清理地下车库".equals(text(detail, R.id.task_name)));
        assertEquals("王五", text(detail, R.id.task_man));
        assertEquals("执行中", text(detail, R.id.task_status));
        assertEquals("清理地下车库B区杂物", text(detail, R.id.task_detail_content1));
        // 只有孙七已反馈：一张卡片，两张图片
        LinearLayout container = detail.findViewById(R.id.container);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.basic_info_layout2).getVisibility());
        assertEquals(1, container.getChildCount());
        View card = container.getChildAt(0);
        assertTrue(((TextView) card.findViewById(R.id.add_task_return_time)).getText().toString().endsWith("  孙七"));
        assertEquals("杂物已清理", ((TextView) card.findViewById(R.id.add_task_detail_content2)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.add_img_2).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.add_img_3).getVisibility());
        // For task 1 the add button is disabled, while for task 2 in the add-task test it is
        // enabled.
        assertFalse(detail.findViewById(R.id.add_task_btn).isEnabled());

        // 发布人自己也未反馈，后面还有别人未反馈：表单仍显示
        JsonArray executors = server.one("tasks", "taskId", "1").getAsJsonArray("executors");
        executors.add(JsonParser.parseString("{\"staffId\": \"3\", \"staffName\": \"王五\", \"finishState\": \"0\"}"));
        executors.add(JsonParser.parseString("{\"staffId\": \"4\", \"staffName\": \"赵六\", \"finishState\": \"0\"}"));
        // A new activity is built because the first one has already loaded and shown the old
        // executor list.
        TaskDetailActivity again = openDetail("1");
        waitUntil(() -> "清理地下车库".equals(text(again, R.id.task_name)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.basic_info_layout3).getVisibility());
    }

    @Test
    public void addTaskPicksStaffAndSends() throws Exception {
        signIn("3");
        // Clearing the shared contactor ensures that the name shown later comes from this test's
        // ContactActivity tap and not from an earlier test.
        AppHolder.getInstance().setContactor(null);
        // The controller is kept, unlike in openDetail, so the same activity can be paused and
        // resumed after the contact is picked.
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", "2")).setup();
        TaskDetailActivity detail = controller.get();
        waitUntil(() -> "已完成".equals(text(detail, R.id.task_status)));
        View add = detail.findViewById(R.id.add_task_btn);
        assertTrue(add.isEnabled());
        add.performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.basic_info_layout3).getVisibility());

        // 内容为空：不提交
        detail.findViewById(R.id.task_submit_btn).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.toolbar_progress).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        // 未选执行人：提示添加，不提交
        ((EditText) detail.findViewById(R.id.task_detail_text)).setText("清点灭火器数量");
        detail.findViewById(R.id.task_submit_btn).performClick();
        assertEquals("请添加执行人", ShadowToast.getTextOfLatestToast());
        // A stored status of 0 shows that the submit without an executor never reached the
        // back-end.
        assertEquals(0, server.one("tasks", "taskId", "2").get("status").getAsInt());

        // 选择执行人后返回，输入框显示姓名
        detail.findViewById(R.id.add_btn).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), pick.getComponent().getClassName());
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, pick).setup().get();
        ListView staff = contact.findViewById(R.id.lv_contact);
        waitUntil(() -> staff.getAdapter().getCount() == 4);
        // Position 3 is the fourth staff row; both the expected name 孙七 and the newStaffId "5"
        // come from that row.
        staff.performItemClick(null, 3, 3);
        // No activity result is delivered back to the detail screen here, so the test relies on
        // onResume to read the picked contact into task_man_text.
        controller.pause().resume();
        assertEquals("孙七", text(detail, R.id.task_man_text));

        detail.findViewById(R.id.task_submit_btn).performClick();
        // This waits until the send answer has arrived; after that, the stored task must hold the
        // new content, status 1 and executor 5.
        waitForToast("提交成功");
        assertEquals(TaskListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        JsonObject task = server.one("tasks", "taskId", "2");
        assertEquals("清点灭火器数量", task.get("newTaskContent").getAsString());
        assertEquals(1, task.get("status").getAsInt());
        assertEquals("5", task.getAsJsonArray("newExecutors").get(0).getAsJsonObject().get("newStaffId").getAsString());
    }

    /**
     * Tapping position 1 both finishes the picker with RESULT_OK and id/name extras and stores the
     * same person as AppHolder's contactor.
     */
    @Test
    public void contactPickerReturnsIdAndName() throws Exception {
        signIn("1");
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ListView staff = contact.findViewById(R.id.lv_contact);
        // 阳光花园的员工，李四不在其中
        waitUntil(() -> staff.getAdapter().getCount() == 4);
        assertEquals("张三", staff.getAdapter().getItem(0));
        assertEquals("王五", staff.getAdapter().getItem(1));
        staff.performItemClick(null, 1, 1);
        assertTrue(contact.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        Intent result = shadowOf(contact).getResultIntent();
        assertEquals("3", result.getStringExtra("id"));
        assertEquals("王五", result.getStringExtra("name"));
        assertEquals("3", AppHolder.getInstance().getContactor().getId());
    }

    /**
     * setup runs create, start and resume before the list is read, but the returned list may still
     * be filling.
     */
    private static ListView openList() {
        Activity list = Robolectric.buildActivity(TaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)).setup().get();
        return list.findViewById(R.id.lv_task);
    }

    private static TaskDetailActivity openDetail(String taskId) {
        return Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", taskId)).setup().get();
    }

    /**
     * The adapter is asked for a new view with no convertView, so the text is what it binds for
     * that position, whatever the ListView has laid out.
     */
    private static String row(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    /**
     * The row view is passed to performItemClick so that a listener reading the clicked view gets
     * one. getNextStartedActivity removes the intent it returns, so each call checks only the next
     * start.
     */
    private static void assertTaskOpens(ListView list, int position, Class<?> screen, String taskId) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(taskId, next.getStringExtra("taskId"));
    }
}
