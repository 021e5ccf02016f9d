/*
 * Lists the complaints of the signed-in staff member's community and opens a detail screen for the
 * one tapped. onCreate sets the list's click handler, creates the ComplaintDao and starts the
 * request with the community id from AppHolder. The DAO answers through onRequestSuccess, which
 * turns each complaint into one text row. The click handler and the row builder both read
 * dao.getComplaintList(), so a row's position is also the index of its complaint in that list.
 */
package com.privaria.android.property.tzstaff.ui.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.norrolio.arad.utils.AnimUtil;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ComplaintDao;
import com.privaria.android.property.tzstaff.entity.Complaint;
import com.privaria.android.property.tzstaff.ui.task.ComplaintEndDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表：当前社区的投诉，点击进入投诉详情
 */
public class ComplaintActivity extends AppToolBarActivity {

    private static final String TITLE = "投诉";

    private ListView lv_complaint;
    private ComplaintDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        lv_complaint = (ListView) findViewById(R.id.lv_complaint);
        lv_complaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ComplaintActivity.this, ComplaintEndDetailActivity.class);
                // The position indexes the DAO list directly. This holds only while the rows are
                // built from that same list in the same order, as onRequestSuccess does. The
                // complaint id is passed under the key "repairDemandId".
                intent.putExtra("repairDemandId", dao.getComplaintList().get(position).getId());
                startActivity(intent);
                AnimUtil.intentSlidIn(ComplaintActivity.this);
            }
        });
        // The DAO is created after the listener is set. That order works because the listener
        // reads the DAO only on a tap, and rows exist only after a successful load.
        dao = new ComplaintDao(this);
        showProgress(true);
        dao.requestComplaintList(AppHolder.getInstance().getStaffInfo().getCommunityId());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 2 is the reply to requestComplaintList; any other code goes only to the base class
        // and leaves the spinner as it is.
        if (requestCode == 2) {
            showProgress(false);
            List<String> rows = new ArrayList<String>();
            for (Complaint c : dao.getComplaintList()) {
                // Each row shows building, unit and room, then two spaces and the kind name, then
                // the content on a second line. For example, building 3, unit 2, room 501 of kind
                // 噪音 gives "3号楼2单元501  噪音" above the text.
                rows.add(c.getBuilding() + "号楼" + c.getUnit() + "单元" + c.getRoom() + "  " + c.getComplaintKindName() + "\n" + c.getContent());
            }
            // Each successful load replaces any earlier adapter with a new one.
            lv_complaint.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return TITLE;
    }
}
