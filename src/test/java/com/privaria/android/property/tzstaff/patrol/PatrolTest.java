/*
 * Exercises the patrol screens end to end against the fake server. It covers the hub list and
 * where each row leads, the self-patrol form's field-by-field validation, adding record points
 * with camera photos, completing a route, the read-only view of a finished route, and point detail
 * screens with their enlarged images. fillPoint acts as the user: it types position and content,
 * answers each camera intent by writing a 40x30 PNG to the requested output file, and then
 * submits. The image checks use that 40-pixel width to tell a loaded photo apart from anything
 * else.
 */
package com.privaria.android.property.tzstaff.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.CustomActivity.TestanroidpicActivity;
import com.privaria.android.property.tzstaff.ui.patrol.PatrolActivity;
import com.privaria.android.property.tzstaff.ui.patrol.PatrolDetail;
import com.privaria.android.property.tzstaff.ui.patrol.SelfPatrolActivity;
import com.privaria.android.property.tzstaff.ui.patrol.SelfPatrolDetailActivity;
import com.privaria.android.property.tzstaff.ui.patrol.SelfPatrolPointDetailActivity;
import com.privaria.android.property.tzstaff.ui.widget.ImageZoomActivity;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatrolTest extends AppTestBase {

    @Test
    public void hubListsOwnPatrolsStartsSelfPatrolAndOpensPatrols() throws Exception {
        signIn("1");
        PatrolActivity hub = Robolectric.buildActivity(PatrolActivity.class, new Intent()).setup().get();
        ListView list = hub.findViewById(R.id.lv_patrol);
        // Two rows match the two patrol records the server holds for staff 1, as the count check
        // in the validation test also relies on.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // text1 joins the route name and the community name with two spaces.
        assertEquals("1号楼巡更  阳光花园", rowText(list, 0, android.R.id.text1));
        assertTrue(rowText(list, 0, android.R.id.text2).endsWith("未完成"));
        assertTrue(rowText(list, 1, android.R.id.text2).endsWith("已完成"));

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(SelfPatrolDetailActivity.class.getName(), open.getComponent().getClassName());
        // Both rows open SelfPatrolDetailActivity; the type extra carries the state, a for the
        // unfinished route p1 and b for the finished p2, and the detail tests below reuse those
        // pairs.
        assertEquals("p1", open.getStringExtra("patrolRouteStaffId"));
        assertEquals("a", open.getStringExtra("type"));
        list.performItemClick(null, 1, 1);
        open = shadowOf(hub).getNextStartedActivity();
        assertEquals("p2", open.getStringExtra("patrolRouteStaffId"));
        assertEquals("b", open.getStringExtra("type"));

        // 自主巡更返回 201 后重新读取列表
        hub.findViewById(R.id.btn_self_patrol).performClick();
        Intent self = shadowOf(hub).getNextStartedActivity();
        assertEquals(SelfPatrolActivity.class.getName(), self.getComponent().getClassName());
        // The route is marked done on the server before the result arrives, so the status on row 0
        // only changes if result code 201 makes the hub fetch its list again.
        server.one("patrols", "routeId", "p1").addProperty("status", "1");
        shadowOf(hub).receiveResult(self, 201, null);
        waitUntil(() -> rowText(list, 0, android.R.id.text2).endsWith("已完成"));
    }

    @Test
    public void selfPatrolToastsEachEmptyField() throws Exception {
        signIn("2");
        // With staff 2 signed in, the community check fails first, before any other field is
        // looked at.
        SelfPatrolActivity noCommunity = Robolectric.buildActivity(SelfPatrolActivity.class, new Intent()).setup().get();
        noCommunity.findViewById(R.id.tv_patrol_next).performClick();
        assertEquals("请选择社区", ShadowToast.getTextOfLatestToast());

        signIn("1");
        SelfPatrolActivity activity = Robolectric.buildActivity(SelfPatrolActivity.class, new Intent()).setup().get();
        // fields and toasts run in lockstep: each click shows the toast for the first field still
        // empty, then that field is filled with x. The trailing 0 has no view because the last
        // check is for a missing picture, which typing cannot satisfy.
        int[] fields = {R.id.tv_room_number, R.id.tv_patrol_route, R.id.et_position, R.id.et_patrol_content, 0};
        String[] toasts = {"请输入房间号", "请输入巡更路线", "请输入巡更位置", "请输入巡更内容", "请添加图片"};
        for (int i = 0; i < fields.length; i++) {
            activity.findViewById(R.id.tv_patrol_next).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (fields[i] != 0) {
                ((EditText) activity.findViewById(fields[i])).setText("x");
            }
        }
        // None of the rejected submissions may create a route, so staff 1 still has exactly two
        // patrols.
        assertEquals(2, server.find("patrols", "staffId", "1").size());
    }

    @Test
    public void selfPatrolCreatesRouteAddsPointsAndCompletes() throws Exception {
        signIn("1");
        SelfPatrolActivity activity = Robolectric.buildActivity(SelfPatrolActivity.class, new Intent()).setup().get();
        assertEquals("阳光花园", text(activity, R.id.tv_patrol_community));
        assertEquals("张三", text(activity, R.id.tv_excutor));
        ((EditText) activity.findViewById(R.id.tv_room_number)).setText("3-301");
        ((EditText) activity.findViewById(R.id.tv_patrol_route)).setText("夜间巡更");
        // Photos go into two slots, so the stored point's picUrlStr must split on commas into two
        // entries.
        fillPoint(activity, "3号楼门口", "门禁正常", R.id.iv01_self, R.id.iv02_self);
        waitForToast("添加成功");

        // Adding the first point also creates the route, with staff and community from the
        // signed-in staff, site from the room field, and status 0 for open.
        JsonObject route = server.one("patrols", "name", "夜间巡更");
        assertEquals("1", route.get("staffId").getAsString());
        assertEquals("1", route.get("communityId").getAsString());
        assertEquals("3-301", route.get("site").getAsString());
        assertEquals("0", route.get("status").getAsString());
        JsonObject point = route.getAsJsonArray("points").get(0).getAsJsonObject();
        assertEquals("3号楼门口", point.get("address").getAsString());
        assertEquals(2, point.get("picUrlStr").getAsString().split(",").length);
        // After the first point, the room and route fields lock so that later points join the same
        // route, and the position field is cleared for the next one.
        assertFalse(activity.findViewById(R.id.tv_room_number).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_patrol_route).isEnabled());
        assertEquals("", text(activity, R.id.et_position));
        // The result is already 201 after a single point, before completion, so the hub reloads
        // even if the user leaves without completing.
        assertEquals(201, shadowOf(activity).getResultCode());

        // 刚添加的记录点：详情里的两张本地图片都能看大图
        ListView list = activity.findViewById(R.id.listview_self_patrol);
        // The adapter's row view for the new point starts SelfPatrolPointDetailActivity, whose
        // pictures are still files on the device.
        list.getAdapter().getView(0, null, list).performClick();
        SelfPatrolPointDetailActivity detail = Robolectric.buildActivity(SelfPatrolPointDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String[] paths = new String[2];
        int[] thumbs = {R.id.iv01_self_point, R.id.iv02_self_point};
        for (int i = 0; i < 2; i++) {
            click(detail, thumbs[i]);
            Intent zoom = shadowOf(detail).getNextStartedActivity();
            paths[i] = zoom.getStringExtra("imageurl");
            // For a point added in this session, the imageurl extra is a plain file path, not a
            // URL.
            assertTrue(new File(paths[i]).isFile());
            ImageView big = Robolectric.buildActivity(TestanroidpicActivity.class, zoom).setup().get().findViewById(R.id.iv_big_pic);
            // A width of 40 matches the bitmap writePhoto produced, proving the real photo was
            // decoded into the big view.
            waitUntil(() -> big.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth() == 40);
        }
        // Different paths show that each slot kept its own photo file.
        assertFalse(paths[0].equals(paths[1]));

        fillPoint(activity, "3号楼后门", "无异常", R.id.iv01_self);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // route was fetched before the second point; its points array growing to 2, together with
        // the single match by name, shows the point joined the existing route instead of starting
        // a new one.
        assertEquals(2, route.getAsJsonArray("points").size());
        assertEquals(1, server.find("patrols", "name", "夜间巡更").size());
        assertEquals("3号楼后门", rowText(list, 1, R.id.tv_point_address));

        TextView complete = activity.findViewById(R.id.toolbar_rightText);
        assertEquals("完成", complete.getText().toString());
        complete.performClick();
        // The activity finishes only after the completion call returns, so the server status is
        // checked after waiting for isFinishing.
        waitUntil(activity::isFinishing);
        assertEquals("1", route.get("status").getAsString());
        assertEquals(201, shadowOf(activity).getResultCode());
    }

    @Test
    public void unfinishedPatrolDetailAddsPointAndCompletes() throws Exception {
        signIn("1");
        SelfPatrolDetailActivity activity = openDetail("p1", "a");
        ListView list = activity.findViewById(R.id.listview_self_patrol_detail);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("1号楼巡更", text(activity, R.id.tv_patrol_detail_route));
        assertEquals("1-101", text(activity, R.id.tv_room_number_detail));
        assertEquals("张三", text(activity, R.id.tv_detail_executor));
        // include_add is the entry form for new points; it is visible here because route p1 is
        // unfinished, unlike p2 in the read-only test.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.include_add).getVisibility());

        fillPoint(activity, "1号楼天台", "门已上锁", R.id.iv01_self);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        JsonObject route = server.one("patrols", "routeId", "p1");
        assertEquals("1号楼天台", route.getAsJsonArray("points").get(1).getAsJsonObject().get("address").getAsString());

        activity.findViewById(R.id.toolbar_rightText).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("1", route.get("status").getAsString());
        assertEquals(201, shadowOf(activity).getResultCode());
    }

    @Test
    public void addingToAFinishedRouteFails() throws Exception {
        signIn("1");
        SelfPatrolDetailActivity activity = openDetail("p1", "a");
        ListView list = activity.findViewById(R.id.listview_self_patrol_detail);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The route is closed on the server while the screen still treats it as open, so the next
        // add must be refused and the list must not grow.
        server.one("patrols", "routeId", "p1").addProperty("status", "1");
        fillPoint(activity, "1号楼天台", "门已上锁", R.id.iv01_self);
        waitForToast("添加巡更记录失败");
        assertEquals(1, server.one("patrols", "routeId", "p1").getAsJsonArray("points").size());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void finishedPatrolDetailIsReadOnlyAndOpensPointDetail() throws Exception {
        signIn("1");
        SelfPatrolDetailActivity activity = openDetail("p2", "b");
        ListView list = activity.findViewById(R.id.listview_self_patrol_detail);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("地下车库巡更", text(activity, R.id.tv_patrol_detail_route));
        assertEquals(View.GONE, activity.findViewById(R.id.include_add).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_rightText).getVisibility());
        assertEquals("车库出口", rowText(list, 1, R.id.tv_point_address));

        View row = list.getAdapter().getView(0, null, list);
        // In a finished route, row 0 shows a picture indicator for its point.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_point_pic).getVisibility());
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfPatrolPointDetailActivity.class.getName(), open.getComponent().getClassName());

        // 记录点详情：位置、时间、内容和图片，点击图片看大图
        SelfPatrolPointDetailActivity point = Robolectric.buildActivity(SelfPatrolPointDetailActivity.class, open).setup().get();
        assertEquals("车库入口", text(point, R.id.tv_self_patrol_point));
        assertTrue(text(point, R.id.tv_self_patrol_time).startsWith("2024-05-"));
        assertEquals("照明正常", text(point, R.id.tv_self_patrol_message));
        // The third thumbnail slot stays GONE, and only the two visible ones are clicked below.
        assertEquals(View.GONE, point.findViewById(R.id.iv03_self_point).getVisibility());
        String[] urls = {"http://img.cdn-host.example/p2a.jpg", "http://img.cdn-host.example/p2c.jpg"};
        int[] thumbs = {R.id.iv01_self_point, R.id.iv02_self_point};
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, point.findViewById(thumbs[i]).getVisibility());
            point.findViewById(thumbs[i]).performClick();
            // Idling the main looper runs work posted by the click, so the started intent can be
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent zoom = shadowOf(point).getNextStartedActivity();
            assertEquals(TestanroidpicActivity.class.getName(), zoom.getComponent().getClassName());
            assertEquals(urls[i], zoom.getStringExtra("imageurl"));
        }

        // https 链接按网址读取，不当作本地文件
        List<Uri> failed = new ArrayList<>();
        // A Picasso with a failure listener replaces Arad.imageLoader; the https url extra must
        // reach Picasso as a network URI, so the failed load reports the https scheme instead of a
        // file path.
        Arad.imageLoader = new Picasso.Builder(point).listener((picasso, uri, e) -> failed.add(uri)).build();
        Robolectric.buildActivity(SelfPatrolPointDetailActivity.class, open.putExtra("url", "https://127.0.0.1:1/p.jpg")).setup();
        waitUntil(() -> !failed.isEmpty());
        assertEquals("https", failed.get(0).getScheme());
    }

    @Test
    public void completeBeforeTheDetailArrives() throws Exception {
        signIn("1");
        SelfPatrolDetailActivity activity;
        // 服务器答复详情之前就点完成
        synchronized (server) {
            // The server's monitor is held across building the detail and clicking complete, so
            // completion is tried while no detail is shown; completion must still go through.
            activity = openDetail("p1", "a");
            activity.findViewById(R.id.toolbar_rightText).performClick();
        }
        waitUntil(activity::isFinishing);
        assertEquals("1", server.one("patrols", "routeId", "p1").get("status").getAsString());
    }

    @Test
    public void routePointRecordShowsPicturesFullSize() throws Exception {
        signIn("1");
        Intent intent = new Intent().putExtra("staffId", "1").putExtra("pointId", "p1-1");
        PatrolDetail detail = Robolectric.buildActivity(PatrolDetail.class, intent).setup().get();
        // The point name appearing shows the record for pointId p1-1 has loaded.
        waitUntil(() -> "1号楼大堂".equals(text(detail, R.id.tv_patrol_point)));
        assertEquals("消防通道畅通", text(detail, R.id.tv_patrol_message));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv02_second_hand_transfer).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv03_second_hand_transfer).getVisibility());
        detail.findViewById(R.id.iv02_second_hand_transfer).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen receives the whole image list plus the tapped index, so tapping the
        // second thumbnail sends position 1.
        assertEquals(Arrays.asList("http://img.cdn-host.example/p1a.jpg", "http://img.cdn-host.example/p1b.jpg"),
                zoom.getSerializableExtra("imageList"));
        assertEquals(1, zoom.getIntExtra("position", -1));

        // 大图页显示所选的那张图片，点击关闭
        ArrayList<String> images = new ArrayList<>(Arrays.asList("file:///none.png", Uri.fromFile(photo("zoom.png")).toString()));
        // The list now holds a missing file first and a real PNG second, so a drawable can only
        // appear if position 1 selects the second entry.
        zoom.putExtra("imageList", images);
        ImageZoomActivity activity = Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup().get();
        // The zoom screen's image is the first child of its content view, and a click on it must
        // finish the activity.
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> image.getDrawable() != null);
        image.performClick();
        assertTrue(activity.isFinishing());

        // Point p3-1 must produce the not-found toast rather than a blank screen.
        Intent missing = new Intent().putExtra("staffId", "1").putExtra("pointId", "p3-1");
        Robolectric.buildActivity(PatrolDetail.class, missing).setup();
        waitForToast("没有找到数据");
    }

    private SelfPatrolDetailActivity openDetail(String routeId, String type) {
        // Builds the same extras the hub sends, the route id and the a or b type.
        Intent intent = new Intent().putExtra("patrolRouteStaffId", routeId).putExtra("type", type);
        return Robolectric.buildActivity(SelfPatrolDetailActivity.class, intent).setup().get();
    }

    /** 填写位置和内容，在给出的图片位拍照后提交 */
    private void fillPoint(Activity activity, String position, String content, int... slots) throws Exception {
        ((EditText) activity.findViewById(R.id.et_position)).setText(position);
        ((EditText) activity.findViewById(R.id.et_patrol_content)).setText(content);
        // For each slot: click it, idle so the camera intent is started, write a PNG to its
        // EXTRA_OUTPUT path, then deliver RESULT_OK so the activity takes up the file.
        for (int slot : slots) {
            activity.findViewById(slot).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent camera = shadowOf(activity).getNextStartedActivity();
            Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writePhoto(new File(out.getPath()));
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // Submit and idle once; callers wait for the toast or list change themselves because the
        // server reply comes later.
        activity.findViewById(R.id.tv_patrol_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File photo(String name) throws Exception {
        // Writes the named PNG under java.io.tmpdir and returns the file, so a file URI can be
        // built from it.
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        writePhoto(file);
        return file;
    }

    private static void writePhoto(File file) throws Exception {
        // Creates the parent folders first, so camera output paths under folders that don't exist
        // yet can still be written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The 40-pixel width of this 40x30 ARGB PNG is what the enlarged-image checks compare
        // against.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static String rowText(ListView list, int position, int id) {
        // A fresh row view is built on every call, so the text reflects the adapter's current
        // data.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
