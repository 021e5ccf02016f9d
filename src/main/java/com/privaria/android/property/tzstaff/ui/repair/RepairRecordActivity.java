/*
 * Reuses the repair list screen and its rows and navigation, but requests repairs by staff id with
 * an empty community id, which reverses the parent's arguments, and sets its own title.
 */
package com.privaria.android.property.tzstaff.ui.repair;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;

/**
 * 报事记录：当前员工报的事，行与报修列表相同
 */
public class RepairRecordActivity extends RepairsActivity {

    @Override
    protected void requestList() {
        repairDao.requestRepairList("", AppHolder.getInstance().getStaffInfo().getStaffId());
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.repair_record);
    }
}
