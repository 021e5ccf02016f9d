/*
 * Checks the repair detail screen for three seeded repairs. The pending repair's picture and voice
 * note open and play, and the repair is dispatched to a chosen executor. The handled and evaluated
 * repairs show their result, evaluation and location line. open builds the activity with a
 * repairDemandId and a repairType, waits until the content text is filled and then idles the main
 * looper. Robolectric media shadows are primed for the VOICE URL, so duration and playback can be
 * checked without real audio.
 */
package com.privaria.android.property.tzstaff.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.CustomActivity.TestanroidpicActivity;
import com.privaria.android.property.tzstaff.ui.task.RepairEndDetailActivity;
import com.privaria.android.property.tzstaff.ui.widget.MediaManager;
import com.privaria.android.property.tzstaff.util.D;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class RepairDetailTest extends AppTestBase {
    /**
     * Both media shadows are keyed by this exact URL, so it must equal the voice URL the server
     * returns for repair 1.
     */
    private static final String VOICE = "http://127.0.0.1:18080/voice/repair-1.amr";

    @Test
    public void pendingRepairShowsPictureAndVoiceAndIsDispatched() throws Exception {
        signIn("1");
        // The 3456 ms duration is registered for both metadata and playback, so the label and the
        // player agree.
        ShadowMediaMetadataRetriever.addMetadata(VOICE, MediaMetadataRetriever.METADATA_KEY_DURATION, "3456");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(3456, 0));
        Activity activity = open("1");
        assertEquals("报修房间：3号楼2单元501", text(activity, R.id.tv_repairs_room));
        assertEquals("报修时间：" + D.getDateStrFromStamp("yyyy-MM-dd", "1735707600000"),
                text(activity, R.id.tv_my_repairs_aftertreament_time));
        assertEquals("报修类型：水电维修", text(activity, R.id.tv_my_repairs_aftertreament_type));
        assertEquals("厨房水管漏水", text(activity, R.id.tv_my_repairs_aftertreament_content));
        // 3456 ms is 3.456 seconds, shown to one decimal as 3.5 followed by a double-quote mark.
        assertEquals("3.5\"", text(activity, R.id.tv_time));
        // ll_compalint_wuye holds the handling result, so it stays hidden for a pending repair.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_compalint_wuye).getVisibility());

        // 点图片看大图，点大图关闭
        activity.findViewById(R.id.iv01_my_repairs_aftertreament).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestanroidpicActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/img/repair-1.jpg", big.getStringExtra("imageurl"));
        Activity picture = Robolectric.buildActivity(TestanroidpicActivity.class, big).setup().get();
        picture.findViewById(R.id.iv_big_pic).performClick();
        assertTrue(picture.isFinishing());

        // 播放语音
        MediaManager.release();
        // Playback is released before and after this step, so a player from elsewhere cannot be
        // the one captured or keep playing; the create listener grabs the player the click
        // creates.
        final MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        activity.findViewById(R.id.voice_group_top).performClick();
        waitUntil(() -> player[0] != null && player[0].isPlaying());
        assertEquals(DataSource.toDataSource(VOICE), shadowOf(player[0]).getDataSource());
        MediaManager.release();

        // 选执行人后下达
        pickExecutor(activity, "3", "王五");
        // pickExecutor has chosen staff 3, so after dispatch the server must hold status 1 and
        // that staff member's name.
        activity.findViewById(R.id.tv_done).performClick();
        waitForToast("下达任务成功");
        assertTrue(activity.isFinishing());
        assertEquals("1", server.one("repairs", "id", "1").get("handleStatus").getAsString());
        assertEquals("王五", server.one("repairs", "id", "1").get("staffName").getAsString());
    }

    @Test
    public void handledAndEvaluatedRepairsShowTheirResult() throws Exception {
        signIn("1");
        // 详情到达之前点图片：什么也不打开
        synchronized (server) {
            // Holding the server's monitor keeps this screen without its detail while the first
            // and fourth pictures are tapped, and such taps must start nothing.
            Activity early = Robolectric.buildActivity(RepairEndDetailActivity.class, new Intent().putExtra("repairDemandId", "2")).setup().get();
            early.findViewById(R.id.iv01_my_repairs_aftertreament).performClick();
            early.findViewById(R.id.iv04_my_repairs_aftertreament).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
        }

        // 公共区域报修显示地点；缺单元的房间不显示 null
        server.one("repairs", "id", "2").addProperty("repairPlace", "东门岗亭");
        // These edits come before open, so the replies the screens read include them.
        server.one("repairs", "id", "3").remove("unit");
        // Only this open passes repairType 1; the others use the default 0.
        Activity handled = open("2", "1");
        assertEquals("报修地点：东门岗亭", text(handled, R.id.tv_repairs_room));
        assertEquals("执行人：王五", text(handled, R.id.tv_excute_name));
        assertEquals("物业处理：已处理", text(handled, R.id.tv_my_repairs_aftertreament_wuye));
        assertEquals("已更换灯泡", text(handled, R.id.tv_my_repairs_aftertreament_result));
        assertEquals(View.VISIBLE, handled.findViewById(R.id.ll_compalint_wuye).getVisibility());
        assertEquals(View.GONE, handled.findViewById(R.id.ll_compalint_pingjia).getVisibility());

        Activity evaluated = open("3");
        assertEquals("报修房间：5号楼302", text(evaluated, R.id.tv_repairs_room));
        assertEquals("物业处理：已结束", text(evaluated, R.id.tv_my_repairs_aftertreament_wuye));
        assertEquals("已修好窗户", text(evaluated, R.id.tv_my_repairs_aftertreament_result));
        assertEquals("非常满意", text(evaluated, R.id.tv_my_repairs_aftertreament_pingjia));
        assertEquals("修得很快", text(evaluated, R.id.tv_my_repairs_aftertreament_pingjia_content));
        assertEquals(View.VISIBLE, evaluated.findViewById(R.id.ll_compalint_pingjia).getVisibility());
    }

    private static Activity open(String id) throws Exception {
        return open(id, "0");
    }

    private static Activity open(String id, String repairType) throws Exception {
        Intent intent = new Intent().putExtra("repairDemandId", id).putExtra("repairType", repairType);
        Activity activity = Robolectric.buildActivity(RepairEndDetailActivity.class, intent).setup().get();
        // The content text filling shows the detail reply has been applied, and the idle then runs
        // any callbacks posted after it before the caller asserts.
        waitUntil(() -> text(activity, R.id.tv_my_repairs_aftertreament_content).length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
