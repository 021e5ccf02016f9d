/*
 * Exercises the new-report screen end to end: the field checks in submit order, the kind picker
 * popup, photo slots filled from the gallery or the camera, and what the server fixture holds
 * afterwards. Photos are small JPEGs with a chosen width. Later the test reads each uploaded file
 * back from UploadManager.storageDir() and tells by its width which photo it came from. open()
 * signs in as user 1 first. fill() sets room, content and the first kind, so a submit gets past
 * validation.
 */
package com.privaria.android.property.tzstaff.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.repair.RepairRecordActivity;
import com.privaria.android.property.tzstaff.ui.repair.RepairsAddActivity;
import com.qiniu.android.storage.UploadManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class RepairsAddTest extends AppTestBase {

    @Test
    public void emptyFieldsToastThenReportWithoutPhotos() throws Exception {
        RepairsAddActivity activity = open();
        // With every field empty the room is reported first, and once a room is set the kind is
        // reported next; together these fix the order of the checks.
        click(activity, R.id.tv_commit);
        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.tv_room)).setText("8号楼101");
        click(activity, R.id.tv_commit);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());

        // 类型弹窗列出 FIX 类型
        click(activity, R.id.tv_type);
        // The kind picker is a ListPopupWindow fetched from the application shadow. Its adapter is
        // waited on until all three kinds are present.
        ListView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        waitUntil(() -> kinds.getAdapter().getCount() == 3);
        assertEquals("门窗维修", kinds.getAdapter().getItem(1));
        // Picking position 1 shows that name in the kind field, and the stored repair later
        // carries kind id 2 for this pick.
        kinds.performItemClick(null, 1, 1);
        assertEquals("门窗维修", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        click(activity, R.id.tv_commit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The fixture starts with four repairs, so a blocked submit must leave the count at four.
        assertEquals(4, server.all("repairs").size());

        ((EditText) activity.findViewById(R.id.et_repair_content)).setText("门锁坏了");
        click(activity, R.id.tv_commit);
        waitForToast("报事成功");
        assertTrue(activity.isFinishing());
        // Index 4 is the fifth record, the one just added after the four seeded ones.
        JsonObject repair = server.all("repairs").get(4);
        assertEquals("8号楼101", repair.get("room").getAsString());
        assertEquals("2", repair.get("repairKindId").getAsString());
        assertEquals("1", repair.get("communityId").getAsString());
        assertEquals("0", repair.get("handleStatus").getAsString());
        // This test added no photo, so the picture list is sent empty rather than left out.
        assertEquals(0, repair.getAsJsonArray("repairPicList").size());

        // 新的报事在报事记录的第一行
        Activity record = Robolectric.buildActivity(RepairRecordActivity.class).setup().get();
        ListView list = record.findViewById(R.id.lv_repair);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2);
        assertTrue(row.getText().toString().startsWith("门锁坏了"));
    }

    @Test
    public void reportWithPhotosUploadsEach() throws Exception {
        RepairsAddActivity activity = open();
        // The two photos are 40 and 50 pixels wide, so each can be told apart later by width.
        pickFromGallery(activity, R.id.iv01_my_repairs_add, photo("a.jpg", 40, 30));
        pickFromGallery(activity, R.id.iv02_my_repairs_add, photo("b.jpg", 50, 30));
        // Filling two slots reveals the third one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv03_my_repairs_add).getVisibility());

        // 长按删除第一张，第二张前移，第三格隐藏
        activity.findViewById(R.id.iv01_my_repairs_add).performLongClick();
        // The dialog's positive button confirms the deletion. The main looper is then idled, so
        // any work queued by that click runs before the visibility check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv03_my_repairs_add).getVisibility());

        // 第二格拍照
        click(activity, R.id.iv02_my_repairs_add);
        // Item 1 of the slot dialog starts the camera. Its output extra names the file the app
        // expects. The test writes a 60-pixel-wide JPEG there itself and returns RESULT_OK with no
        // data, as a camera app would.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri output = camera.getParcelableExtra("output");
        writeJpeg(new File(output.getPath()), 60, 30);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        fill(activity);
        click(activity, R.id.tv_commit);
        waitForToast("报事成功");
        JsonObject repair = server.all("repairs").get(4);
        List<Integer> widths = new ArrayList<>();
        // Each stored link ends with the storage key. The file under that key is read back and its
        // width recorded.
        for (int i = 0; i < 2; i++) {
            String link = repair.getAsJsonArray("repairPicList").get(i).getAsJsonObject().get("originalImg").getAsString();
            String key = link.substring(link.lastIndexOf('/') + 1);
            widths.add(ImageIO.read(new File(UploadManager.storageDir(), key)).getWidth());
        }
        // Sorting removes any dependence on upload order. Widths 50 and 60 show that the removed
        // 40-wide photo was not sent, while the moved gallery photo and the camera photo were.
        widths.sort(null);
        assertEquals(Arrays.asList(50, 60), widths);
    }

    @Test
    public void failedUploadSendsNothing() throws Exception {
        RepairsAddActivity activity = open();
        pickFromGallery(activity, R.id.iv01_my_repairs_add, photo("a.jpg", 40, 30));
        // 压缩后的图片已不在，上传失败
        for (File file : activity.getCacheDir().listFiles()) {
            file.delete();
        }
        fill(activity);
        click(activity, R.id.tv_commit);
        waitForToast("图片上传失败");
        // The screen stays open and no fifth repair exists, so a failed upload stops the submit
        // before the report is sent.
        assertFalse(activity.isFinishing());
        assertEquals(4, server.all("repairs").size());
    }

    private RepairsAddActivity open() throws Exception {
        signIn("1");
        return Robolectric.buildActivity(RepairsAddActivity.class).setup().get();
    }

    /**
     * The kind is picked last, after waiting for the three kinds, and position 0 is chosen.
     */
    private void fill(RepairsAddActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.tv_room)).setText("3号楼502");
        ((EditText) activity.findViewById(R.id.et_repair_content)).setText("墙面渗水");
        click(activity, R.id.tv_type);
        ListView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        waitUntil(() -> kinds.getAdapter().getCount() == 3);
        kinds.performItemClick(null, 0, 0);
    }

    /**
     * Item 0 of the slot dialog is the gallery. The started intent must be ACTION_PICK, and the
     * given uri comes back as the result data.
     */
    private static void pickFromGallery(RepairsAddActivity activity, int slot, Uri uri) {
        click(activity, slot);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static Uri photo(String name, int width, int height) throws Exception {
        // The JPEG goes into the JVM temp dir with a repair- prefix and is handed back as a file
        // uri.
        File file = new File(System.getProperty("java.io.tmpdir"), "repair-" + name);
        writeJpeg(file, width, height);
        return Uri.fromFile(file);
    }
}
