/*
 * Covers task feedback on the task detail screen. The first feedback uses camera photos, and a
 * failed upload is then retried. The test then checks the finished view, followed by feedback on
 * an added task. It reads the activity's mPhotoList and qnList fields through ReflectionHelpers to
 * find the photo files and the uploaded keys. It also compares listings of
 * UploadManager.storageDir() to count how many files were uploaded. submit() fills the feedback,
 * clears earlier toasts and expects the success toast plus a jump to the task list with flg 1.
 */
package com.privaria.android.property.tzstaff.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.task.TaskDetailActivity2;
import com.privaria.android.property.tzstaff.ui.task.TaskListActivity;
import com.qiniu.android.storage.UploadManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class TaskFeedbackTest extends AppTestBase {

    @Test
    public void firstFeedbackWithPhotoThenAddedFeedback() throws Exception {
        signIn("3");
        TaskDetailActivity2 first = open("3");
        // The toolbar's right-hand text serves as the done button, and it must be shown for an
        // unfinished task.
        TextView done = first.findViewById(R.id.toolbar_rightText);
        assertEquals("完成", done.getText().toString());
        assertEquals(View.VISIBLE, done.getVisibility());
        // 内容为空
        done.performClick();
        waitForToast("内容不可为空");

        // 拍两张照片
        for (int slot : new int[]{R.id.img_01, R.id.img_02}) {
            first.findViewById(slot).performClick();
            // Each slot click starts a camera intent. The test writes a 40 by 30 JPEG to its
            // output path, creating the parent folder first, and then returns RESULT_OK with no
            // data.
            Intent camera = shadowOf(first).getNextStartedActivity();
            File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            photo.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            shadowOf(first).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // Two photos reveal the third slot.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_03).getVisibility());

        // 第二张上传失败；再提交时连点两次，只上传这一轮的两张
        ((EditText) first.findViewById(R.id.task_feedback_text)).setText("灯泡已更换");
        // mPhotoList holds local paths in slot order, so index 1 is the second photo. Deleting
        // that file makes its upload fail.
        File second = new File(ReflectionHelpers.<List<String>>getField(first, "mPhotoList").get(1));
        second.delete();
        done.performClick();
        waitForToast("图片文件");
        // After the failure qnList holds one entry, the upload of the first photo.
        waitUntil(() -> ReflectionHelpers.<List<String>>getField(first, "qnList").size() == 1);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", second);
        // The second file is written again and the storage listing is saved, so that keys added by
        // the retry can be told apart from earlier ones.
        List<String> earlier = Arrays.asList(UploadManager.storageDir().list());
        // This click and the one inside submit make the double click.
        done.performClick();
        submit(first, "灯泡已更换");
        JsonObject task = server.one("tasks", "taskId", "3");
        JsonObject executor = task.getAsJsonArray("executors").get(0).getAsJsonObject();
        assertEquals("1", executor.get("finishState").getAsString());
        assertEquals("灯泡已更换", executor.get("taskFeedback").getAsString());
        assertEquals("1", task.get("taskStatus").getAsString());
        assertEquals(2, task.getAsJsonArray("imgs").size());
        // Each key must be new since the saved listing and must exist in storage.
        for (int i = 0; i < 2; i++) {
            String link = task.getAsJsonArray("imgs").get(i).getAsJsonObject().get("originalImg").getAsString();
            String key = link.substring(link.lastIndexOf('/') + 1);
            assertFalse(earlier.contains(key));
            assertTrue(new File(UploadManager.storageDir(), key).exists());
        }
        // Storage grows by exactly two files, so this round's two photos were each uploaded once.
        assertEquals(earlier.size() + 2, UploadManager.storageDir().list().length);

        // 再次打开：已完成，显示反馈卡片和图片，不再有反馈表单
        TaskDetailActivity2 again = open("3");
        assertEquals("已完成", text(again, R.id.task_status));
        View card = ((LinearLayout) again.findViewById(R.id.container)).getChildAt(0);
        assertEquals("灯泡已更换", ((TextView) card.findViewById(R.id.add_task_detail_content2)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.add_img_1).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.basic_info_layout3).getVisibility());

        // 追加任务的反馈
        TaskDetailActivity2 added = open("4");
        assertEquals("清运修剪下的枝叶", text(added, R.id.task_detail_content5));
        assertEquals("执行中", text(added, R.id.tv_add_task_status));
        submit(added, "枝叶已清运");
        task = server.one("tasks", "taskId", "4");
        assertEquals("枝叶已清运", task.getAsJsonArray("newExecutors").get(0).getAsJsonObject().get("newTaskFeedback").getAsString());
        assertEquals("1", task.get("newTaskStatus").getAsString());

        TaskDetailActivity2 shown = open("4");
        assertEquals("已完成", text(shown, R.id.tv_add_task_status));
        LinearLayout cards = shown.findViewById(R.id.container_1);
        assertEquals(1, cards.getChildCount());
        // The card's time line ends with two spaces and the executor's name.
        assertTrue(((TextView) cards.getChildAt(0).findViewById(R.id.add_task_return_time)).getText().toString().endsWith("  王五"));
    }

    private static TaskDetailActivity2 open(String taskId) throws Exception {
        TaskDetailActivity2 activity = Robolectric.buildActivity(TaskDetailActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity2.class).putExtra("taskId", taskId)).setup().get();
        // The task name appearing is the sign that the detail has loaded.
        waitUntil(() -> text(activity, R.id.task_name).length() > 0);
        return activity;
    }

    private void submit(TaskDetailActivity2 activity, String feedback) throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.basic_info_layout3).getVisibility());
        ((EditText) activity.findViewById(R.id.task_feedback_text)).setText(feedback);
        // Earlier toasts are cleared, so the wait can only match the toast from this submit.
        ShadowToast.reset();
        activity.findViewById(R.id.toolbar_rightText).performClick();
        waitForToast("提交成功");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), next.getComponent().getClassName());
        // After success the screen opens the task list with flg 1.
        assertEquals("1", next.getStringExtra("flg"));
    }
}
