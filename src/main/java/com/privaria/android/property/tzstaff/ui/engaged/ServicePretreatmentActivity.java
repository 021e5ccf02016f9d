/*
 * Shows one service order to a staff member and lets them accept, transfer, return, record a
 * result or mark payment, depending on the progressState extra. On creation it binds its views and
 * asks a ServiceDao for the order detail by the repairDemandId extra. Each reply comes back
 * through onRequestSuccess with a request code. Code 1 fills the screen for the current state, and
 * the other handled codes show a toast, set a result code and finish. Button clicks and the
 * toolbar's right text start further dao requests, and most of them are allowed only when the
 * staff member's supers flag is "0".
 */
package com.privaria.android.property.tzstaff.ui.engaged;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ServiceDao;

public class ServicePretreatmentActivity extends AppToolBarActivity implements
		View.OnClickListener {

	@InjectView(R.id.tv_my_repairs_pretreament_progress)
	TextView tv_my_repairs_pretreament_progress;

	@InjectView(R.id.tv_my_repairs_pretreament_time)
	TextView tv_my_repairs_pretreament_time;

	@InjectView(R.id.tv_my_repairs_pretreament_name)
	TextView tv_my_repairs_pretreament_name;

	@InjectView(R.id.tv_my_repairs_pretreament_price)
	TextView tv_my_repairs_pretreament_price;

	@InjectView(R.id.tv_my_repairs_pretreament_backup)
	TextView tv_my_repairs_pretreament_backup;

	@InjectView(R.id.tv_my_repairs_pretreament_content)
	TextView tv_my_repairs_pretreament_content;

	@InjectView(R.id.tv_my_repairs_pretreament_wuye)
	TextView tv_my_repairs_pretreament_wuye;

	@InjectView(R.id.tv_my_repairs_pretreament_result)
	EditText tv_my_repairs_pretreament_result;

	@InjectView(R.id.ll_my_repairs_wuye)
	LinearLayout ll_my_repairs_wuye;

	@InjectView(R.id.tv_baoxiu_image)
	TextView tv_baoxiu_image;

	@InjectView(R.id.tv_wuye_image)
	TextView tv_wuye_image;

	@InjectView(R.id.sc_repair)
	ScrollView sc_repair;

	@InjectView(R.id.tv_repairs_accept)
	TextView tv_repairs_accept;

	@InjectView(R.id.tv_repairs_chargeback)
	TextView tv_repairs_chargeback;

	@InjectView(R.id.tv_repairs_back)
	TextView tv_repairs_back;

	@InjectView(R.id.ll_repair_selecte)
	LinearLayout ll_repair_selecte;
	
	@InjectView(R.id.rl_offline_pay)
	LinearLayout rl_offline_pay;
	
	@InjectView(R.id.tv_service_offLine_pay)
	TextView tv_service_offLine_pay;
	
	@InjectView(R.id.tv_service_onLine_pay)
	TextView tv_service_onLine_pay;
	
	@InjectView(R.id.tv_repairs_room)
	TextView tv_repairs_room;
	
	private ServiceDao dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before ButterKnife.inject, because inject looks the annotated ids
		// up in the inflated content view and fails if they are not there yet.
		setContentView(R.layout.j_activity_service_pretreatment);
		ButterKnife.inject(this);

		// Keeps the keyboard closed when the screen opens, even though the layout holds the
		// editable result field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		init();

	}

	/**
	 * Listeners are attached before the detail request is sent, and dao is created here, so dao is
	 * set before any click can use it.
	 */
	private void init() {
		tv_repairs_chargeback.setOnClickListener(this);
		tv_repairs_accept.setOnClickListener(this);
		tv_service_offLine_pay.setOnClickListener(this);
		tv_repairs_back.setOnClickListener(this);
		tv_service_onLine_pay.setOnClickListener(this);
		dao = new ServiceDao(this);
		dao.requestServiceDetail(getIntent().getStringExtra("repairDemandId"));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);

		// 预约详情
		if (requestCode == 1) {
			// Runs for every code-1 reply, whatever progressState is, so a reload always starts at
			// the top of the scroll view.
			sc_repair.smoothScrollTo(0, 0);
			// 服务进程：待受理
			if (getIntent().getStringExtra("progressState").equals("0")) {
				tv_my_repairs_pretreament_progress.setText("服务进程：待受理");
				ll_repair_selecte.setVisibility(View.VISIBLE);
				tv_my_repairs_pretreament_time.setText("预约时间："
						+ dao.getServiceOrder().getAppointmentTime());
				// Builds the room line as community, space, then building-unit-room joined by
				// dashes, for example community A, building 3, unit 2, room 101 gives "A 3-2-101".
				tv_repairs_room.setText("预约房间：" + dao.getServiceOrder().getCommunityName()+" "+dao.getServiceOrder().getBuilding()+"-"
						+ dao.getServiceOrder().getUnit()+"-"+ dao.getServiceOrder().getRoom());
				tv_my_repairs_pretreament_name.setText("服务名称："
						+ dao.getServiceOrder().getServiceName());
				tv_my_repairs_pretreament_price.setText("服务价格："
						+ dao.getServiceOrder().getSellingPrice()+"元");
				tv_my_repairs_pretreament_backup.setText(dao
						.getServiceOrder().getContent());
			}

		}

		// 服务进程：已受理
		if (requestCode == 1 && getIntent().getStringExtra("progressState").equals("1")) {
			ll_my_repairs_wuye.setVisibility(View.VISIBLE);
			tv_my_repairs_pretreament_progress.setText("服务进程：已受理");
			tv_my_repairs_pretreament_time.setText("预约时间："
					+ dao.getServiceOrder().getAppointmentTime());
			tv_repairs_room.setText("预约房间：" + dao.getServiceOrder().getCommunityName()+" "+dao.getServiceOrder().getBuilding()+"-"
					+ dao.getServiceOrder().getUnit()+"-"+ dao.getServiceOrder().getRoom());
			tv_my_repairs_pretreament_name.setText("服务名称："
					+ dao.getServiceOrder().getServiceName());
			tv_my_repairs_pretreament_price.setText("服务价格："
					+ dao.getServiceOrder().getSellingPrice()+"元");
			tv_my_repairs_pretreament_backup.setText(dao.getServiceOrder()
					.getContent());
		}
		// 服务进程：服务中
		if (requestCode == 1 && getIntent().getStringExtra("progressState").equals("2")) {
			ll_my_repairs_wuye.setVisibility(View.VISIBLE);
			// In state "2" the payment row is shown and the return button is hidden, so the order
			// can be marked paid but no longer returned.
			rl_offline_pay.setVisibility(View.VISIBLE);
			tv_repairs_back.setVisibility(View.GONE);
			tv_my_repairs_pretreament_progress.setText("服务进程：服务中");
			tv_my_repairs_pretreament_time.setText("预约时间："
					+ dao.getServiceOrder().getAppointmentTime());
			tv_repairs_room.setText("预约房间：" + dao.getServiceOrder().getCommunityName()+" "+dao.getServiceOrder().getBuilding()+"-"
					+ dao.getServiceOrder().getUnit()+"-"+ dao.getServiceOrder().getRoom());
			tv_my_repairs_pretreament_name.setText("服务名称："
					+ dao.getServiceOrder().getServiceName());
			tv_my_repairs_pretreament_price.setText("服务价格："
					+ dao.getServiceOrder().getSellingPrice()+"元");
			tv_my_repairs_pretreament_backup.setText(dao.getServiceOrder()
					.getContent());
			tv_my_repairs_pretreament_result.setText(dao.getServiceOrder()
					.getResult());
			// The stored result is shown read-only here; in state "1" the same field stays
			// editable and feeds the right-text action.
			tv_my_repairs_pretreament_result.setEnabled(false);
		}
		
		// 接单
		if(requestCode == 2){
			MessageUtils.showShortToast(this, "接单成功");
			// Accepting reports 667 while the other handled actions report 333, which lets the
			// caller tell an accepted order apart from the rest.
			setResult(667);
			finish();
		}
		// 处理
		if(requestCode == 5){
			MessageUtils.showShortToast(this, "处理提交成功");
			setResult(333);
			finish();
		}
		// 支付状态修改
		if(requestCode == 9){
			MessageUtils.showShortToast(this, "支付状态更改成功");
			setResult(333);
			finish();
		}
				
		// 退单
		if(requestCode == 4){
			MessageUtils.showShortToast(this, "退单成功");
			setResult(333);
			finish();
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A RESULT_OK reply for request 1000 closes this screen as well. Any other request code or
		// result is passed on to the superclass unchanged.
		case 1000:
			if (RESULT_OK == resultCode) {
				try {
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		// 退单
		if (v == tv_repairs_back) {
			if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
				dao.requestUpdateHandleStatusTui(getIntent().getStringExtra(
						"repairDemandId"));	
			}else{
				MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
			}
		}
		
		if(v == tv_service_offLine_pay){		
			if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
				dao.requestUpdateHandlerStatusOk(getIntent().getStringExtra(
						"repairDemandId"), "2","0","2","");
			}else{
				MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
			}
		}
		
		// Online and offline payment send the same request and differ only in the fourth argument,
		// "1" here versus "2" for offline.
		if(v == tv_service_onLine_pay){
			if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
				dao.requestUpdateHandlerStatusOk(getIntent().getStringExtra(
						"repairDemandId"), "2","0","1","");
			}else{
				MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
			}
		}
		
		// 接单
		if (v == tv_repairs_accept) {
			if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
				dao.requestUpdateHandleStatus(getIntent().getStringExtra(
						"repairDemandId"), AppHolder.getInstance().getStaffInfo().getStaffId());
			}else{
				MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
			}
		}

		// 转单
		if (v == tv_repairs_chargeback) {
			if("0".equals(AppHolder.getInstance().getStaffInfo().getSupers())){
				// Transferring opens ServiceChargeBackCauseActivity with the same repairDemandId
				// and three "0" flags. This screen then finishes, so it is not on the stack when
				// that screen closes.
				Intent intent = new Intent(this,
						ServiceChargeBackCauseActivity.class);
				intent.putExtra("repairDemandId", getIntent().getStringExtra(
						"repairDemandId"));
				intent.putExtra("handleStatus", "0");
				intent.putExtra("acceptState", "0");
				intent.putExtra("orderStatus", "0");
				startActivity(intent);
				AnimUtil.intentSlidIn(this);
				finish();
			}else{
				MessageUtils.showShortToast(this, getString(R.string.super_cannot_handle));
			}
		}
	}

	@Override
	public boolean setupToolBarLeftButton(ImageView mLeftButton) {
		mLeftButton.setImageResource(R.drawable.white_arrow_left_none);
		mLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		return true;
	}

	@Override
	public String setupToolBarTitle() {
		return "预约详情";
	}

	@Override
	public boolean setupToolBarRightText(TextView mRightText) {

		mRightText.setTextColor(Color.WHITE);
		mRightText.setText("完成");

		mRightText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (getIntent().getStringExtra("progressState").equals("0")) {

					finish();
				}

				if (getIntent().getStringExtra("progressState").equals("1")) {
					// Blank input is checked after trimming, so "  " counts as empty and only
					// shows a toast. The text that is sent, however, is not trimmed, so " done "
					// is submitted with its spaces.
					if (TextUtils.isEmpty(tv_my_repairs_pretreament_result
							.getText().toString().trim())) {
						MessageUtils.showShortToast(ServicePretreatmentActivity.this, "请输入内容");
					} else {
						dao.requestRepairFillResult(getIntent()
								.getStringExtra("repairDemandId"), "2",
								tv_my_repairs_pretreament_result.getText()
										.toString());

					}
				}

				if (getIntent().getStringExtra("progressState").equals("2")) {
					finish();
				}
			}
		});
		return true;
	}
}
