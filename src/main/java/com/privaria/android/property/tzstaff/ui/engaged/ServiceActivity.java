/*
 * Lists reservation service orders for the staff member and reloads them whenever a detail screen
 * opened from here returns. requestList shows the spinner and asks ServiceDao using both the
 * community id and the staff id from AppHolder. onRequestSuccess with code 10 hands the DAO list
 * to MyServiceAdapter. A tap opens ServicePretreatmentActivity with the order id and its handle
 * status, started for a result under code 100 so that onActivityResult can call requestList again.
 */
package com.privaria.android.property.tzstaff.ui.engaged;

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

/**
 * 预约服务列表
 */
public class ServiceActivity extends AppToolBarActivity {
    private ServiceDao dao;
    private MyServiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ListView listView = (ListView) findViewById(R.id.lv_service);
        // 状态 4：每行按自己的处理状态显示
        adapter = new MyServiceAdapter(this, "4");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns Object, so the item is cast back to Service.
                Service service = (Service) adapter.getItem(position);
                Intent intent = new Intent(ServiceActivity.this, ServicePretreatmentActivity.class);
                intent.putExtra("repairDemandId", service.getId());
                intent.putExtra("progressState", service.getHandleStatus());
                // Code 100 links the return of this screen to onActivityResult, which reloads the
                // list.
                startActivityForResult(intent, 100);
                AnimUtil.intentSlidIn(ServiceActivity.this);
            }
        });
        dao = new ServiceDao(this);
        requestList();
    }

    /**
     * Used by both onCreate and onActivityResult, so every load shows the spinner and sends the
     * same two ids.
     */
    private void requestList() {
        showProgress(true);
        dao.requestServiceList(AppHolder.getInstance().getStaffInfo().getCommunityId(),
                AppHolder.getInstance().getStaffInfo().getStaffId());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The spinner is cleared for every reply code before the code is checked.
        showProgress(false);
        if (requestCode == 10) {
            adapter.setList(dao.getServiceList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 订单页返回后刷新：接单 667、其他处理 333，转单没有结果
        if (requestCode == 100) {
            // Reloads for any result code, including a plain back press, because only the request
            // code is checked.
            requestList();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "预约服务";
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
