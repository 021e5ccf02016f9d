/*
 * Checks the community notice screens against the fake server. The list shows only the two notices
 * of community 1, newest first, and opens the detail by id. The detail renders title, releaser
 * line, content and images, and records the reader in the notice's readStaffIds array. The reader
 * comes from the stored StaffInfo, or from a staffId extra when the stored staff is empty.
 * openDetail builds the same intent the list sends, and readers reads the server record directly,
 * so state changes are checked at the source.
 */
package com.privaria.android.property.tzstaff.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.entity.StaffInfo;
import com.privaria.android.property.tzstaff.ui.notice.NoticeDetailActivity;
import com.privaria.android.property.tzstaff.ui.notice.NoticeListActivity;
import com.privaria.android.property.tzstaff.util.D;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NoticeTest extends AppTestBase {

    @Test
    public void listShowsCommunityNoticesAndOpensDetail() throws Exception {
        signIn("1");
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_notice);
        // The adapter fills asynchronously, so the exact count is asserted only after it turns
        // non-zero.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // 只有小区 1 的两条，新的在前
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("停水通知", text(row, android.R.id.text1));
        // The expected date is derived with the app's D helper from the raw millisecond stamp, so
        // the assertion does not hang on the machine's time zone.
        assertEquals(D.getDateStrFromStamp("yyyy-MM-dd", "1709251200000"), text(row, android.R.id.text2));

        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is the newer notice, id 2, and its id must travel under the extra key
        // propertNoticeId.
        assertEquals("2", next.getStringExtra("propertNoticeId"));
    }

    @Test
    public void detailShowsNotice() throws Exception {
        signIn("1");
        Activity activity = openDetail("1", null);
        assertEquals("春节值班安排", text(activity, R.id.tv_notice_detail_title));
        // The releaser line is a fixed label, three spaces, then the formatted release date.
        assertEquals("物业服务中心   " + D.getDateStrFromStamp("yyyy-MM-dd", "1704067200000"),
                text(activity, R.id.tv_notice_detail_releaser));
        assertEquals("春节期间物业服务中心24小时值班。", text(activity, R.id.tv_notice_detail_content));
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_notice_img)).getAdapter().getCount());
        assertEquals(1, readers("1").size());
    }

    @Test
    public void unreadNoticeIsMarkedRead() throws Exception {
        signIn("1");
        openDetail("2", null);
        // Marking a notice read happens after the detail loads, so the server record is polled
        // rather than checked once.
        waitUntil(() -> readers("2").contains(new JsonPrimitive("1")));
        // 其他员工仍未读
        assertFalse(readers("2").contains(new JsonPrimitive("3")));
    }

    @Test
    public void staffIdExtraUsedWithoutStoredStaff() throws Exception {
        // An empty StaffInfo takes away the signed-in id, leaving the staffId extra as the only
        // possible source for the reader recorded below.
        AppHolder.getInstance().setStaffInfo(new StaffInfo());
        openDetail("2", "3");
        waitUntil(() -> readers("2").contains(new JsonPrimitive("3")));
    }

    /** Opens the detail as the list does, waits until it shows the notice and the progress is gone. */
    private Activity openDetail(String propertNoticeId, String staffId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class);
        intent.putExtra("propertNoticeId", propertNoticeId);
        // A null staffId leaves the extra out entirely, so the activity must fall back to the
        // stored staff.
        if (staffId != null) {
            intent.putExtra("staffId", staffId);
        }
        Activity activity = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.toolbar_progress);
        waitUntil(() -> text(activity, R.id.tv_notice_detail_title).length() > 0
                && progress.getVisibility() == View.GONE);
        return activity;
    }

    private static JsonArray readers(String propertNoticeId) {
        try {
            // Any failure is rethrown as AssertionError, so readers can be called inside waitUntil
            // lambdas and still fail the test directly.
            return server.one("notices", "propertNoticeId", propertNoticeId).getAsJsonArray("readStaffIds");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads a TextView inside a list row view; the text(activity, id) calls resolve to a different
     * overload that takes an Activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
