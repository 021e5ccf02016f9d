/*
 * Robolectric tests of the complaint screens against the seeded server. They cover the list
 * filtered by community, the detail screen for a pending, a handled and an evaluated complaint,
 * dispatching to an executor, and the pre- and post-treatment screens. Each test signs in staff 1
 * and registers the voice durations with the metadata shadow before any activity asks for them.
 * open waits until the detail content text is filled in, which shows the server answer has been
 * applied, and then idles once more for updates posted in that same pass.
 */
package com.privaria.android.property.tzstaff.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.CustomActivity.TestanroidpicActivity;
import com.privaria.android.property.tzstaff.ui.complaint.ComplaintActivity;
import com.privaria.android.property.tzstaff.ui.complaint.ComplaintAftertreatmentActivity;
import com.privaria.android.property.tzstaff.ui.complaint.ComplaintPretreatmentActivity;
import com.privaria.android.property.tzstaff.ui.task.ComplaintEndDetailActivity;
import com.privaria.android.property.tzstaff.ui.widget.MediaManager;
import com.privaria.android.property.tzstaff.util.D;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

public class ComplaintTest extends AppTestBase {
    /**
     * The shadow retriever and player look up canned metadata by the exact source string, so these
     * must equal the voice links in the stored complaints.
     */
    private static final String VOICE = "http://127.0.0.1:18080/voice/complaint-2.amr";
    private static final String EVALUATE_VOICE = "http://127.0.0.1:18080/voice/complaint-3-evaluate.amr";

    @Before
    public void setUp() throws Exception {
        signIn("1");
        // Duration lookups on this source now return 3456 ms, and the detail screen is expected to
        // show that as 3.5 seconds.
        ShadowMediaMetadataRetriever.addMetadata(VOICE, MediaMetadataRetriever.METADATA_KEY_DURATION, "3456");
        ShadowMediaMetadataRetriever.addMetadata(EVALUATE_VOICE, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
    }

    @Test
    public void listShowsCommunityComplaintsAndOpensDetail() throws Exception {
        Activity activity = Robolectric.buildActivity(ComplaintActivity.class, new Intent()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_complaint);
        // Waiting for an adapter waits out the asynchronous list request.
        waitUntil(() -> list.getAdapter() != null);
        // 社区 1 的三条投诉，不含社区 2 的
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("3号楼2单元501"));
        // Position 2 is the third row, and its record id 3 is expected to travel in the detail
        // intent as repairDemandId.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintEndDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("repairDemandId"));
    }

    @Test
    public void pendingComplaintIsShownAndDispatched() throws Exception {
        Activity activity = open("1");
        assertEquals("投诉房间：3号楼2单元501", text(activity, R.id.tv_repairs_room));
        assertEquals("投诉时间：" + D.getDateStrFromStamp("yyyy-MM-dd", "1735707600000"),
                text(activity, R.id.tv_my_repairs_aftertreament_time));
        assertEquals("投诉类型：噪音扰民", text(activity, R.id.tv_my_repairs_aftertreament_type));
        assertEquals("执行人：", text(activity, R.id.tv_excute_name));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_compalint_wuye).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_voice).getVisibility());
        // 点图片看大图
        activity.findViewById(R.id.iv01_my_repairs_aftertreament).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestanroidpicActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/img/complaint-1.jpg", big.getStringExtra("imageurl"));

        // 选执行人后下达
        pickExecutor(activity, "3", "王五");
        activity.findViewById(R.id.tv_done).performClick();
        waitForToast("下达任务成功");
        assertTrue(activity.isFinishing());
        // The server sets assignTime at dispatch, so the second opening is checked against the
        // server's own timestamp rather than the test clock.
        String assignTime = server.one("complaints", "id", "1").get("assignTime").getAsString();
        // After dispatch the stored record's handleStatus is expected to be 1.
        assertEquals("1", server.one("complaints", "id", "1").get("handleStatus").getAsString());

        // 再打开：已派工，显示执行人和派工时间
        Activity again = open("1");
        assertEquals("执行人：王五", text(again, R.id.tv_excute_name));
        assertEquals("派工时间：" + D.getDateStrFromStamp("yyyy-MM-dd HH:mm", assignTime), text(again, R.id.tv_appiont_time));
    }

    @Test
    public void handledComplaintShowsResultPictureAndVoiceLength() throws Exception {
        // A real 4x4 PNG is written so the image loader has a decodable file. The stored result
        // picture is then pointed at it.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "done.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The server record is changed in place before the screen opens, so the detail response
        // already carries the local file URI.
        server.one("complaints", "id", "2").getAsJsonArray("goodPicResultList").get(0).getAsJsonObject()
                .addProperty("originalImg", Uri.fromFile(png).toString());

        Activity activity = open("2");
        // Worked example: the 3456 ms registered in setUp is expected to show as 3.5".
        assertEquals("3.5\"", text(activity, R.id.tv_time));
        assertEquals("执行人：王五", text(activity, R.id.tv_excute_name));
        assertEquals("物业处理：已处理", text(activity, R.id.tv_my_repairs_aftertreament_wuye));
        assertEquals("已清理楼道", text(activity, R.id.tv_my_repairs_aftertreament_result));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_baoxiu_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_compalint_pingjia).getVisibility());
        ImageView result = (ImageView) activity.findViewById(R.id.iv04_my_repairs_aftertreament);
        // The result picture loads asynchronously, so the test waits for a drawable before
        // clicking it.
        waitUntil(() -> result.getDrawable() != null);
        result.performClick();
        // The click must pass the exact original URI, not a resized copy, to the big-picture
        // screen.
        assertEquals(Uri.fromFile(png).toString(), shadowOf(activity).getNextStartedActivity().getStringExtra("imageurl"));
    }

    @Test
    public void evaluatedComplaintShowsEvaluationAndPlaysItsVoice() throws Exception {
        // Registering 2000 ms with a preparation delay of 0 lets the shadow player prepare the
        // evaluation voice straight away.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(EVALUATE_VOICE), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity activity = open("3");
        assertEquals("物业处理：已结束", text(activity, R.id.tv_my_repairs_aftertreament_wuye));
        assertEquals("基本满意", text(activity, R.id.tv_my_repairs_aftertreament_pingjia));
        assertEquals("处理还算及时", text(activity, R.id.tv_my_repairs_aftertreament_pingjia_content));
        // The 2000 ms registered for the evaluation voice is expected to read 2.0".
        assertEquals("2.0\"", text(activity, R.id.tv_time2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_compalint_pingjia).getVisibility());

        // The release before the click clears any player still held, so the player the listener
        // captures is the one this click creates. The release at the end stops playback before the
        // next test.
        MediaManager.release();
        // A one-element array lets the lambda store the created player.
        final MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        activity.findViewById(R.id.voice_group_2).performClick();
        // Playback starts asynchronously after prepare, so the test waits until the captured
        // player reports isPlaying.
        waitUntil(() -> player[0] != null && player[0].isPlaying());
        assertEquals(DataSource.toDataSource(EVALUATE_VOICE), shadowOf(player[0]).getDataSource());
        MediaManager.release();
    }

    @Test
    public void treatmentScreensShowStoredComplaints() throws Exception {
        // Record 1 is still pending and record 3 has been evaluated. Each screen loads
        // asynchronously, and a non-empty content text marks its answer as shown.
        Activity before = Robolectric.buildActivity(ComplaintPretreatmentActivity.class,
                new Intent().putExtra("repairDemandId", "1")).setup().get();
        waitUntil(() -> text(before, R.id.tv_my_repairs_pretreament_content).length() > 0);
        assertEquals("投诉进程：待派工", text(before, R.id.tv_my_repairs_pretreament_progress));
        assertEquals("投诉房间：3号楼2单元501", text(before, R.id.tv_repairs_room));
        assertEquals("投诉类型：噪音扰民", text(before, R.id.tv_my_repairs_pretreament_type));
        assertEquals("楼上夜里装修声音很大", text(before, R.id.tv_my_repairs_pretreament_content));

        Activity after = Robolectric.buildActivity(ComplaintAftertreatmentActivity.class,
                new Intent().putExtra("repairDemandId", "3")).setup().get();
        waitUntil(() -> text(after, R.id.tv_my_repairs_aftertreament_content).length() > 0);
        assertEquals("投诉进程：已评价", text(after, R.id.tv_my_repairs_aftertreament_progress));
        assertEquals("已联系车主挪车", text(after, R.id.tv_my_repairs_aftertreament_result));
        assertEquals("基本满意", text(after, R.id.tv_my_repairs_aftertreament_pingjia));
        assertEquals("2.0\"", text(after, R.id.tv_time2));
    }

    /**
     * Opens the detail screen for one stored complaint by id and returns it once its data is on
     * screen.
     */
    private static Activity open(String id) throws Exception {
        Activity activity = Robolectric.buildActivity(ComplaintEndDetailActivity.class,
                new Intent().putExtra("repairDemandId", id)).setup().get();
        waitUntil(() -> text(activity, R.id.tv_my_repairs_aftertreament_content).length() > 0);
        // This extra idle runs work posted while the answer was applied, so visibility and
        // duration checks see the final state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
