/*
 * Shows repair requests as two-line rows and opens a detail screen on tap. onCreate wires the
 * click handler, creates repairDao and then calls the overridable requestList, so a subclass can
 * change the query and keep the rows and navigation. When onRequestSuccess reports code 30, the
 * rows are rebuilt from repairDao.getRepairList() and a new adapter replaces the old one. Clicks
 * index that same list, so row positions line up with its entries.
 */
package com.privaria.android.property.tzstaff.ui.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norrolio.arad.utils.AnimUtil;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.RepairDao;
import com.privaria.android.property.tzstaff.entity.Repair;
import com.privaria.android.property.tzstaff.ui.task.RepairEndDetailActivity;
import com.privaria.android.property.tzstaff.util.D;
import com.privaria.android.property.tzstaff.util.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报修列表：当前小区的报修，点击查看详情
 */
public class RepairsActivity extends AppToolBarActivity {
    /**
     * Labels indexed by the numeric handle status: "0" maps to the first entry and "3" to the
     * last.
     */
    private static final String[] STATUS = {"待派工", "已派工", "已处理", "已评价"};

    /**
     * Protected so that subclasses can issue their own request in requestList.
     */
    protected RepairDao repairDao;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        listView = (ListView) findViewById(R.id.lv_repair);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Repair repair = repairDao.getRepairList().get(position);
                Intent intent = new Intent(RepairsActivity.this, RepairEndDetailActivity.class);
                intent.putExtra("repairDemandId", repair.getId());
                intent.putExtra("repairType", repair.getRepairType());
                startActivity(intent);
                AnimUtil.intentSlidIn(RepairsActivity.this);
            }
        });
        // Must exist before requestList runs, because both this class and its subclass send their
        // request through it.
        repairDao = new RepairDao(this);
        showProgress(true);
        requestList();
    }

    /** 小区的报修 */
    protected void requestList() {
        // Filters by the staff member's community id and leaves the staff id empty.
        repairDao.requestRepairList(AppHolder.getInstance().getStaffInfo().getCommunityId(), "");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        showProgress(false);
        if (requestCode == 30) {
            // 每行：类型和状态，内容和报修时间
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Repair repair : repairDao.getRepairList()) {
                Map<String, String> row = new HashMap<String, String>();
                // For example, handleStatus "2" parses to 2 and shows STATUS[2] after the kind
                // name and two spaces.
                row.put("title", S.getStr(repair.getRepairKindName()) + "  "
                        + STATUS[Integer.parseInt(repair.getHandleStatus())]);
                row.put("content", S.getStr(repair.getContent()) + "  "
                        + D.getDateStrFromStamp("yyyy-MM-dd", repair.getCreateTime()));
                rows.add(row);
            }
            // A fresh SimpleAdapter on each success means the list mirrors the latest response;
            // the title key goes to text1 and the content key to text2.
            listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                    new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
        }
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.repair);
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return true;
    }
}
