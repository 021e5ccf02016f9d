/*
 * Lists property notices for the staff member, each with its title and date, and opens the detail
 * of the one tapped. onCreate builds a two-line adapter, then asks NoticeDao with the community id
 * and staff id from AppHolder. onRequestSuccess with code 0 replaces the adapter's contents with
 * the DAO list. A tap passes the tapped notice's id as "propertNoticeId" to NoticeDetailActivity.
 */
package com.privaria.android.property.tzstaff.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolio.arad.utils.AnimUtil;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.NoticeDao;
import com.privaria.android.property.tzstaff.entity.Notice;
import com.privaria.android.property.tzstaff.entity.StaffInfo;
import com.privaria.android.property.tzstaff.util.D;

/**
 * 物业通知列表
 */
public class NoticeListActivity extends AppToolBarActivity {

    private NoticeDao dao;
    /**
     * Holds Notice objects, so a tap reads the id from the adapter, not from the DAO.
     */
    private ArrayAdapter<Notice> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_notice_list_activity);
        ListView lv_notice = (ListView) findViewById(R.id.lv_notice);
        // 每行：标题和发布日期
        adapter = new ArrayAdapter<Notice>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView puts the notice's toString into text1, and the following lines
                // overwrite it with the title. text2 gets the creation time, passed to D with the
                // pattern yyyy-MM-dd.
                View view = super.getView(position, convertView, parent);
                Notice notice = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(notice.getNoticeTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(D.getDateStrFromStamp("yyyy-MM-dd", notice.getCreateTime()));
                return view;
            }
        };
        lv_notice.setAdapter(adapter);
        lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                intent.putExtra("propertNoticeId", adapter.getItem(position).getPropertNoticeId());
                startActivity(intent);
                AnimUtil.intentSlidIn(NoticeListActivity.this);
            }
        });
        dao = new NoticeDao(this);
        // Read once here; both ids in the request come from this one staff record.
        StaffInfo staffInfo = AppHolder.getInstance().getStaffInfo();
        showProgress(true);
        dao.requestNoticeList(staffInfo.getCommunityId(), staffInfo.getStaffId());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The spinner is cleared for every reply code.
        showProgress(false);
        if (requestCode == 0) {
            adapter.clear();
            // Clearing first keeps repeated loads from adding duplicate rows.
            adapter.addAll(dao.getListNotice());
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
        return "物业通知";
    }
}
