/*
 * Splits the community's service appointments into two lists, one for status "0" and one for every
 * other status, and each list opens its own detail screen. onCreate creates both adapters, wires
 * each list through initList, creates dao and calls requestList. onRequestSuccess with code 10
 * partitions dao.getServiceList() and hands each part to its adapter. A detail screen that returns
 * result code 667 makes requestList run again.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.norrolio.arad.utils.AnimUtil;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ServiceDao;
import com.privaria.android.property.tzstaff.entity.Service;
import com.privaria.android.property.tzstaff.ui.engaged.ServiceTaskAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务派工：未派工和已派工的预约服务
 */
public class TaskActivity extends AppToolBarActivity {
    private ServiceDao dao;
    /**
     * Receives the services whose status is "0"; dispatchedAdapter receives all the others,
     * including those with a null status.
     */
    private ServiceTaskAdapter pendingAdapter;
    private ServiceTaskAdapter dispatchedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_task);
        pendingAdapter = new ServiceTaskAdapter(this, "0");
        dispatchedAdapter = new ServiceTaskAdapter(this, "1");
        initList(R.id.lv_service_pending, pendingAdapter, ServicePendingDetailActivity.class);
        initList(R.id.lv_service_dispatched, dispatchedAdapter, ServiceEndDetailActivity.class);
        dao = new ServiceDao(this);
        requestList();
    }

    /**
     * Shared setup for both lists. The listener captures the given adapter and detail class, so
     * each list opens its own screen and passes the tapped service's id under repairDemandId.
     */
    private void initList(int listId, final ServiceTaskAdapter adapter, final Class<?> detail) {
        ListView listView = (ListView) findViewById(listId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TaskActivity.this, detail);
                intent.putExtra("repairDemandId", ((Service) adapter.getItem(position)).getId());
                // Request code 100 is not checked in onActivityResult; any screen that returns 667
                // triggers a reload.
                startActivityForResult(intent, 100);
                AnimUtil.intentSlidIn(TaskActivity.this);
            }
        });
    }

    private void requestList() {
        showProgress(true);
        // Queries by community id and passes an empty second argument.
        dao.requestServiceList(AppHolder.getInstance().getStaffInfo().getCommunityId(), "");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (requestCode == 10) {
            // 按派工状态分成两个列表
            List<Service> pending = new ArrayList<Service>();
            List<Service> dispatched = new ArrayList<Service>();
            // Example: statuses "0", "2", "0" give two pending entries and one dispatched entry,
            // and each list keeps the original order.
            for (Service service : dao.getServiceList()) {
                if ("0".equals(service.getStatus())) {
                    pending.add(service);
                } else {
                    dispatched.add(service);
                }
            }
            pendingAdapter.setList(pending);
            dispatchedAdapter.setList(dispatched);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 派工成功后刷新
        if (resultCode == 667) {
            requestList();
        }
    }

    @Override
    public String setupToolBarTitle() {
        // The title is a literal string, not a resource.
        return "服务派工";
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
}
