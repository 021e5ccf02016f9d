/*
 * Robolectric tests of the device module: the device list and its per-row action dialog, the
 * maintenance-record form with its status popup and camera photo, the repair form with gallery
 * photos and a retried upload, and the voice-recording screen. The form tests first trigger each
 * validation toast in order, then submit. Afterwards they read the stored record back from the
 * server's collections and match its image links against files in the upload storage directory.
 */
package com.privaria.android.property.tzstaff.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.device.DeviceActivity;
import com.privaria.android.property.tzstaff.ui.device.DeviceAddRecordActivity;
import com.privaria.android.property.tzstaff.ui.device.DeviceRepairsActivity;
import com.privaria.android.property.tzstaff.ui.device.VoiceActivity;
import com.qiniu.android.storage.UploadManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceTest extends AppTestBase {

    @Test
    public void deviceListOpensRecordOrRepair() throws Exception {
        signIn("1");
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_device);
        // Waiting for two rows waits out the device-list request for community 1.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Passing a null convertView builds row 1 from scratch, so its two text lines can be read
        // without the list ever being laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("地下车库排风机", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("地下车库B区", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // Row 0 with dialog item 0 should open the record form for device 1, and row 1 with item 1
        // the repair form for device 2.
        assertOpens(activity, list, 0, 0, DeviceAddRecordActivity.class, "1");
        assertOpens(activity, list, 1, 1, DeviceRepairsActivity.class, "2");
    }

    @Test
    public void maintenanceRecordIsStored() throws Exception {
        signIn("1");
        // 没有厂家电话的设备只提示
        DeviceAddRecordActivity noTel = openDevice(DeviceAddRecordActivity.class, "2");
        click(noTel, R.id.tel_btn);
        assertEquals("未获得电话号码", ShadowToast.getTextOfLatestToast());

        DeviceAddRecordActivity activity = openDevice(DeviceAddRecordActivity.class, "1");
        assertEquals("30天", text(activity, R.id.device_cycle));
        assertEquals("上海电梯厂", text(activity, R.id.device_provider));
        // With a number present, the button starts ACTION_DIAL with a tel: URI, which only fills
        // in the dialer and places no call.
        click(activity, R.id.tel_btn);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55550001", dial.getDataString());

        // Validation runs in order: empty content is reported first, and the missing status only
        // once content is filled in.
        click(activity, R.id.toolbar_rightText);
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.device_content_text)).setText("更换钢丝绳");
        click(activity, R.id.toolbar_rightText);
        assertEquals("请选择设备状态", ShadowToast.getTextOfLatestToast());

        // 状态弹窗列出 DS 分类
        click(activity, R.id.device_status_text);
        // The status picker is a PopupWindow rather than a dialog, so it is reached through the
        // application shadow's latest popup.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.getLatestPopupWindow() != null);
        ListView kinds = app.getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(3, kinds.getAdapter().getCount());
        // Worked example: picking row 1 of the three kinds shows its name in the field, and its id
        // 12 is later stored as stateKindId.
        kinds.performItemClick(null, 1, 1);
        assertEquals("故障", text(activity, R.id.device_status_text));

        // 拍一张照片，第二格出现
        click(activity, R.id.img_01);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 40, 30);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // A filled first slot reveals the second slot for the next photo.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_02).getVisibility());

        click(activity, R.id.toolbar_rightText);
        waitForToast("提交成功");
        assertTrue(activity.isFinishing());
        // Each test starts from reset data, so the first stored record is the one just submitted.
        JsonObject record = server.all("deviceRecords").get(0);
        assertEquals("1", record.get("equipmentId").getAsString());
        assertEquals("12", record.get("stateKindId").getAsString());
        assertEquals("更换钢丝绳", record.get("content").getAsString());
        assertEquals("1", record.get("staffId").getAsString());
        assertUploaded(record);
    }

    @Test
    public void deviceRepairIsStored() throws Exception {
        signIn("1");
        DeviceRepairsActivity activity = openDevice(DeviceRepairsActivity.class, "1");
        assertEquals("载重1000公斤，18层", text(activity, R.id.device_info));
        click(activity, R.id.toolbar_rightText);
        assertEquals("请输入报修详情", ShadowToast.getTextOfLatestToast());

        // 相册选两张
        File photo = new File(System.getProperty("java.io.tmpdir"), "device-repair.jpg");
        writeJpeg(photo, 40, 30);
        for (int slot : new int[]{R.id.iv01_my_repairs_add, R.id.iv02_my_repairs_add}) {
            click(activity, slot);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            Intent pick = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }

        // 第二张上传失败；再点完成只用这一次上传的链接
        ((EditText) activity.findViewById(R.id.et_repair_content)).setText("电梯异响");
        // mPhotoList holds the paths the form will upload. Deleting the second one makes its
        // upload fail on submit while the first upload succeeds.
        File second = new File(ReflectionHelpers.<List<String>>getField(activity, "mPhotoList").get(1));
        second.delete();
        click(activity, R.id.toolbar_rightText);
        waitForToast("图片上传失败");
        // qnList holds the links of finished uploads. Waiting for exactly one entry confirms that
        // the first picture's link was kept after the failure.
        waitUntil(() -> ReflectionHelpers.<List<String>>getField(activity, "qnList").size() == 1);
        // Restoring the file lets the second submit upload it.
        writeJpeg(second, 40, 30);
        // Keys already in storage are remembered, so both stored links can be shown to come from
        // fresh uploads made by the second submit.
        List<String> earlier = Arrays.asList(UploadManager.storageDir().list());
        click(activity, R.id.toolbar_rightText);
        waitForToast("发起报修成功");
        assertTrue(activity.isFinishing());
        JsonObject repair = server.all("deviceRepairs").get(0);
        assertEquals("1", repair.get("deviceId").getAsString());
        assertEquals("1", repair.get("communityId").getAsString());
        assertEquals("1", repair.get("createStaffId").getAsString());
        assertEquals("电梯异响", repair.get("content").getAsString());
        assertEquals(2, repair.getAsJsonArray("imgs").size());
        for (int i = 0; i < 2; i++) {
            String link = repair.getAsJsonArray("imgs").get(i).getAsString();
            // The upload key is the link's last path segment.
            String key = link.substring(link.lastIndexOf('/') + 1);
            assertFalse(earlier.contains(key));
            assertTrue(new File(UploadManager.storageDir(), key).exists());
        }

        // 没有设备 id
        DeviceRepairsActivity noId = Robolectric.buildActivity(DeviceRepairsActivity.class).setup().get();
        click(noId, R.id.toolbar_rightText);
        assertEquals("未获取到报修信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceRecordPlayDelete() throws Exception {
        // The provider records every data source the shadow player opens and reports a 1000 ms
        // clip for each, so the test learns which file was played.
        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The source object does not expose its path publicly, so reflection reads its
            // dataSource field.
            played.add(ReflectionHelpers.getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        signIn("1");
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        assertEquals("录音", text(devices, R.id.toolbar_rightText));
        click(devices, R.id.toolbar_rightText);
        Intent open = shadowOf(devices).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), open.getComponent().getClassName());
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class, open).setup().get();
        TextView button = activity.findViewById(R.id.voice_btn);
        // ACTION_DOWN starts recording and changes the button label. ACTION_UP after 3500 ms of
        // looper time stops it, and the length is expected to show as 3.5".
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("按住 录音", button.getText().toString());
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_group).getVisibility());
        assertEquals("3.5\"", text(activity, R.id.voice_time));

        // 录完马上点一下播放这段录音，播完恢复静止图标
        click(activity, R.id.voice_group);
        assertEquals(1, played.size());
        File clip = new File(played.get(0));
        // The recording is expected to live in a voice folder under the app files directory.
        assertEquals(new File(activity.getFilesDir(), "voice"), clip.getParentFile());
        View anim = activity.findViewById(R.id.id_receiver_recorder_anim);
        assertTrue(((AnimationDrawable) anim.getBackground()).isRunning());
        // 1100 ms passes the 1000 ms clip length, so completion has fired and the running
        // animation has been replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(anim.getBackground() instanceof AnimationDrawable);

        // 录音机写的文件（影子 MediaRecorder 不写）
        new FileOutputStream(clip).close();
        click(activity, R.id.del_voice);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(clip.exists());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.voice_group).getVisibility());

        // 返回键回到设备列表
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks a list row, picks the given item in the action dialog, and checks which screen opened
     * and the id it was given.
     */
    private static void assertOpens(DeviceActivity activity, ListView list, int row, int item, Class<?> screen, String id) {
        // The built row view is passed along with the position, for a click handler that reads the
        // view.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    /**
     * Opens a device form with the id extra and waits for the device name, which shows the device
     * details have arrived.
     */
    private static <T extends Activity> T openDevice(Class<T> screen, String id) throws Exception {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> !text(activity, R.id.device_name).isEmpty());
        return activity;
    }

    /** The record's one image was uploaded under the key of its link. */
    private static void assertUploaded(JsonObject stored) {
        // Exactly one image is expected, and the file named by the link's last path segment must
        // exist in the upload storage directory.
        assertEquals(1, stored.getAsJsonArray("imgs").size());
        String link = stored.getAsJsonArray("imgs").get(0).getAsString();
        assertTrue(new File(UploadManager.storageDir(), link.substring(link.lastIndexOf('/') + 1)).exists());
    }

    /**
     * Sends a single touch event at (1,1), with both down time and event time set to now and meta
     * state 0.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }
}
