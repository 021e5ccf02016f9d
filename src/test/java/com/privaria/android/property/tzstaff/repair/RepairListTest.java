/*
 * Drives the two repair list screens under Robolectric. Each test signs in as a user, builds the
 * screen and waits until its list has an adapter. It then checks row titles as the adapter draws
 * them, clicks one row and inspects the intent that the click started. The three private helpers
 * hold that shared flow, so both tests differ only in the user, the screen class and the expected
 * rows.
 */
package com.privaria.android.property.tzstaff.repair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.ui.repair.RepairRecordActivity;
import com.privaria.android.property.tzstaff.ui.repair.RepairsActivity;
import com.privaria.android.property.tzstaff.ui.task.RepairEndDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RepairListTest extends AppTestBase {

    @Test
    public void communityRepairsOpenTheDetail() throws Exception {
        signIn("1");
        // 小区 1 的三条，新的在前
        ListView list = open(RepairsActivity.class, 3);
        // Row 0 is the newest of the three and row 2 the oldest, so these two checks fix the sort
        // order as well as the title format: kind, two spaces, then status.
        assertEquals("门窗维修  已评价", rowTitle(list, 0));
        assertEquals("水电维修  待派工", rowTitle(list, 2));
        // The middle row must open the detail screen for repair 2.
        clickRow(list, 1, "2");
    }

    @Test
    public void recordListsOwnReports() throws Exception {
        signIn("3");
        // User 3 sees only the one report it filed itself, not the whole community.
        ListView list = open(RepairRecordActivity.class, 1);
        assertEquals("公共设施  已处理", rowTitle(list, 0));
        clickRow(list, 0, "2");
    }

    /**
     * Taking the screen class lets both list screens share one path. The wait for a non-null
     * adapter covers a list that is filled only after setup returns. The count check fails early
     * if the seeded rows differ from what the test expects.
     */
    private static ListView open(Class<? extends Activity> hub, int rows) throws Exception {
        Activity activity = Robolectric.buildActivity(hub).setup().get();
        ListView list = activity.findViewById(R.id.lv_repair);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    private static String rowTitle(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a fresh row, so no text is left
        // over from another position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    private static void clickRow(ListView list, int position, String repairId) {
        // The row view, position and id are passed, with the id equal to the position. The next
        // started intent is read at once, so this must run right after the click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(RepairEndDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(repairId, next.getStringExtra("repairDemandId"));
        // Both list screens are expected to send repair type 0 with the id.
        assertEquals("0", next.getStringExtra("repairType"));
    }
}
