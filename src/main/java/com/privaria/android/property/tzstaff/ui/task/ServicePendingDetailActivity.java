/*
 * Shows one pending service appointment and lets a staff member assign an executing employee to
 * it. onCreate fixes portrait orientation, inflates the layout, injects the views, wires the click
 * listeners and then asks ServiceDao for the order named by the repairDemandId extra. Replies
 * arrive in onRequestSuccess: code 8 fills the text views from dao.getServiceOrder(), and code 6
 * closes the screen with result 667. An employee is picked through ContactActivity with request
 * code 200, and the returned name and id feed the dispatch request sent from tv_done. The shared
 * contact list in AppHolder is cleared on code 6 and by the toolbar back button.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ServiceDao;
import com.privaria.android.property.tzstaff.ui.contact.ContactActivity;

/**
 * 预约详情
 */
public class ServicePendingDetailActivity extends AppToolBarActivity implements View.OnClickListener {
    private static final String TITLE = "预约详情";
    /**
     * Id of the employee picked in ContactActivity. It is set only in onActivityResult and is sent
     * as the executor in the tv_done request, so it stays null until a pick returns.
     */
    private String id;
    @InjectView(R.id.tv_repairs_room)
    TextView tv_repairs_room;//预约房间
    @InjectView(R.id.tv_my_repairs_aftertreament_time)
    TextView tv_my_repairs_aftertreament_time;//预约时间
    @InjectView(R.id.tv_my_repairs_aftertreament_type)
    TextView tv_my_repairs_aftertreament_type;//服务类型
    @InjectView(R.id.tv_my_repairs_aftertreament_name)
    TextView tv_my_repairs_aftertreament_name;//服务名称
    @InjectView(R.id.tv_my_repairs_aftertreament_price)
    TextView tv_my_repairs_aftertreament_price;//服务价格
    @InjectView(R.id.tv_my_repairs_aftertreament_backup)
    TextView tv_my_repairs_aftertreament_backup;//备注
    @InjectView(R.id.tv_excute_name)
    TextView tv_excute_name;//执行员工
    @InjectView(R.id.tv_done)
    TextView tv_done;
    @InjectView(R.id.tv_baoxiu_image)
    TextView tv_baoxiu_image;
    @InjectView(R.id.iv_excute_add)
    ImageView iv_excute_add;
    /**
     * Created in initData and holding the loaded order; both the code 8 branch and the tv_done
     * branch read getServiceOrder() from it.
     */
    private ServiceDao dao;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_service_pending_detail);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        iv_excute_add.setOnClickListener(this);
        tv_done.setOnClickListener(this);
    }

    private void initData() {
        // This local id names the order being shown and is distinct from the field id, which holds
        // the chosen employee.
        String id = getIntent().getStringExtra("repairDemandId");
        dao = new ServiceDao(this);
        dao.requestServiceDispatchingGet(id, "0");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 6 shows the task-issued toast, empties the shared contact selection, reports result
        // 667 to the caller and finishes.
        if (requestCode == 6) {
            MessageUtils.showShortToast(this, "下达任务成功");
            AppHolder.getInstance().getContactorList().clear();
            setResult(667);
            finish();
        }
        if (requestCode == 8) {
            // The room line joins community, building, unit and room with fixed labels. For
            // example, building 3, unit 2 and room 101 give the community name followed by
            // 3号楼2单元101.
            tv_repairs_room.setText("预约房间：" + dao.getServiceOrder().getCommunityName() + dao.getServiceOrder().getBuilding()
                    + "号楼" + dao.getServiceOrder().getUnit() + "单元" + dao.getServiceOrder().getRoom());
            // Without a time, the view keeps its layout text. The notes view, by contrast, always
            // gets at least its label.
            if (dao.getServiceOrder().getAppointmentTime() != null)
                tv_my_repairs_aftertreament_time.setText("预约时间：" + dao.getServiceOrder().getAppointmentTime());
            tv_my_repairs_aftertreament_type.setText("服务类型："+dao.getServiceOrder().getRepairKindName());
            tv_my_repairs_aftertreament_name.setText("服务名称："+dao.getServiceOrder().getProductName());
            tv_my_repairs_aftertreament_price.setText("服务价格："+dao.getServiceOrder().getSellingPrice()+"元");

            if (dao.getServiceOrder().getContent() != null && !dao.getServiceOrder().getContent().equals("")) {
                tv_my_repairs_aftertreament_backup.setText("备注："+dao.getServiceOrder().getContent());
            }else {
                tv_my_repairs_aftertreament_backup.setText("备注：");
            }
        }

    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish current activity
                if (AppHolder.getInstance().getContactorList() != null && AppHolder.getInstance().getContactorList().size() > 0) {
                    AppHolder.getInstance().getContactorList().clear();
                }
                ServicePendingDetailActivity.this.onBackPressed();
            }
        });

        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return TITLE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the employee picker updates the name view and the id, so a
        // cancelled pick leaves the previous choice in place.
        if (requestCode == 200 && resultCode == RESULT_OK) {

            tv_excute_name.setText(data.getStringExtra("name"));
            id = data.getStringExtra("id");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_excute_add:
                // Both actions are allowed only when the staff info's supers value equals "0". Any
                // other value, including null, shows the super_cannot_handle message instead.
                if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                    Intent intent = new Intent(ServicePendingDetailActivity.this, ContactActivity.class);
                    startActivityForResult(intent, 200);
                    AnimUtil.intentSlidIn(ServicePendingDetailActivity.this);
                } else {
                    MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
                }

                break;
            case R.id.tv_done:
                if ("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())) {
                    // The dispatch is sent only when an executor name is shown, and that name is
                    // written only together with id in onActivityResult. With an empty name the
                    // tap does nothing, and the reply is handled in onRequestSuccess.
                    if (!TextUtils.isEmpty(tv_excute_name.getText().toString())) {
                        dao.requestUpdateServiceDispatching(dao.getServiceOrder().getId(), id);
                    }
                } else {
                    MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
                }

                break;
        }

    }
}
