/*
 * Shows the details of one finished service order on a portrait-only screen. onCreate sets the
 * layout, binds the view fields through ButterKnife and then asks a ServiceDao to fetch the order
 * whose id came in the launching intent. The answer arrives in onRequestSuccess, which reads the
 * order back from the same dao and fills the text views. The handle status decides how many
 * sections are filled and revealed. The toolbar gets a fixed title and a back arrow that acts like
 * the system back key.
 */
package com.privaria.android.property.tzstaff.ui.task;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ServiceDao;
import com.privaria.android.property.tzstaff.util.TimeUtil;

/** 
 * 服务已完成详情
 */
public class ServiceEndDetailActivity extends AppToolBarActivity implements View.OnClickListener {
	/**
	 * Filled in by ButterKnife.inject in onCreate. These fields must not be
	 * private, since the generated injector assigns them directly.
	 */
	@InjectView(R.id.tv_repairs_room)
	TextView tv_repairs_room;
	@InjectView(R.id.tv_my_repairs_aftertreament_time)
	TextView tv_my_repairs_aftertreament_time;
	@InjectView(R.id.tv_my_repairs_aftertreament_type)
	TextView tv_my_repairs_aftertreament_type;
	@InjectView(R.id.tv_my_repairs_aftertreament_name)
	TextView tv_my_repairs_aftertreament_name;
	@InjectView(R.id.tv_my_repairs_aftertreament_price)
	TextView tv_my_repairs_aftertreament_price;
	@InjectView(R.id.tv_my_repairs_aftertreament_backup)
	TextView tv_my_repairs_aftertreament_backup;
	@InjectView(R.id.tv_excute_name)
	TextView tv_excute_name;
	@InjectView(R.id.tv_appiont_time)
	TextView tv_appiont_time;
	@InjectView(R.id.tv_my_repairs_aftertreament_wuye)
	TextView tv_my_repairs_aftertreament_wuye;
	@InjectView(R.id.tv_my_repairs_aftertreament_result)
	TextView tv_my_repairs_aftertreament_result;
	@InjectView(R.id.tv_my_repairs_aftertreament_pingjia)
	TextView tv_my_repairs_aftertreament_pingjia;
	@InjectView(R.id.tv_my_repairs_aftertreament_pingjia_content)
	TextView tv_my_repairs_aftertreament_pingjia_content;
	@InjectView(R.id.tv_wuye_image)
	TextView tv_wuye_image;
	@InjectView(R.id.ll_compalint_wuye)
	LinearLayout ll_compalint_wuye;
	@InjectView(R.id.ll_compalint_pingjia)
	LinearLayout ll_compalint_pingjia;
	@InjectView(R.id.ll_wuye_img)
	LinearLayout ll_wuye_img;
	@InjectView(R.id.iv04_my_repairs_aftertreament)
	ImageView iv04_my_repairs_aftertreament;
	@InjectView(R.id.iv05_my_repairs_aftertreament)
	ImageView iv05_my_repairs_aftertreament;
	@InjectView(R.id.iv06_my_repairs_aftertreament)
	ImageView iv06_my_repairs_aftertreament;
	/**
	 * Created in initData and read again in onRequestSuccess, which relies on it holding the
	 * loaded order. It stays null until onCreate has run.
	 */
	private ServiceDao dao;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The layout must be set before ButterKnife.inject, because inject looks up every bound
		// view in it and fails on the first one it cannot find.
		setContentView(R.layout.activity_service_end_detail);
		ButterKnife.inject(this);
		// Starts the fetch only after the views are bound, so the success callback can write to
		// them.
		initData();
	}

	private void initData() {
		// Reads the order id from the extra named repairDemandId. If the extra is missing, this is
		// null and is passed on as is.
		String id = getIntent().getStringExtra("repairDemandId");
		dao = new ServiceDao(this);
		// Nothing is read back here; the loaded order is used in onRequestSuccess once the dao
		// reports success.
		dao.requestServiceDispatchingGet(id, "1");

	}

	/**
	 * A fixed toolbar caption returned by setupToolBarTitle; it does not change with the order's
	 * state.
	 */
	private static final String TITLE = "预约详情";
	@Override
	public String setupToolBarTitle() {
		return TITLE;
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	/**
	 * Fills the screen from dao's service order once request 8 succeeds. The handle status picks
	 * how much is shown.
	 */
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		// Any other request code is ignored, so other requests reporting through this callback
		// leave the views alone.
		if(requestCode==8){
			// Status 0 or 1 fills only the basic order fields, and the feedback and evaluation
			// rows keep whatever visibility the layout gives them. The status must be non-null,
			// because equals is called on it. Only statuses 0 to 3 change anything; any other
			// value leaves the screen as laid out.
			if(dao.getServiceOrder().getHandleStatus().equals("0")||dao.getServiceOrder().getHandleStatus().equals("1")){
				// Joins community, building, unit and room with the building and unit labels. For
				// example, community A, building 3, unit 2 and room 301 give 预约房间：A3号楼2单元301.
				tv_repairs_room.setText("预约房间：" + dao.getServiceOrder().getCommunityName() + dao.getServiceOrder().getBuilding() + "号楼" + dao.getServiceOrder().getUnit() + "单元" + dao.getServiceOrder().getRoom());
				// When the appointment time is null, the label is left as the layout set it rather
				// than showing null.
				if(dao.getServiceOrder().getAppointmentTime() != null) {
					tv_my_repairs_aftertreament_time.setText("预约时间：" + dao.getServiceOrder().getAppointmentTime());
				}
				tv_my_repairs_aftertreament_type.setText("服务类型：" + dao.getServiceOrder().getRepairKindName());
				tv_my_repairs_aftertreament_name.setText("服务名称：" + dao.getServiceOrder().getProductName());
				// The price is appended as returned, followed by the yuan sign, so a selling price
				// of 20 reads 服务价格：20元.
				tv_my_repairs_aftertreament_price.setText("服务价格：" + dao.getServiceOrder().getSellingPrice()+"元");
				// Null and empty remarks both show only the label, so the word null never reaches
				// the screen.
				if (dao.getServiceOrder().getContent() == null || dao.getServiceOrder().getContent().equals("")) {
					tv_my_repairs_aftertreament_backup.setText("备注：");
				} else {
					tv_my_repairs_aftertreament_backup.setText("备注：" + dao.getServiceOrder().getContent());
				}
				tv_excute_name.setText("执行人：" + dao.getServiceOrder().getStaffName());
				if(dao.getServiceOrder().getOrderTime() != null) {
					// The order time is held as a string of digits. Long.parseLong throws
					// NumberFormatException if it holds anything else, and the parsed number is
					// handed to TimeUtil.date for display.
					tv_appiont_time.setText("派工时间：" + TimeUtil.date(Long.parseLong(dao.getServiceOrder().getOrderTime())));
				}
			}
			// Status 2 repeats the basic fields, then opens the feedback row with a fixed
			// awaiting-payment label and the result text.
			if(dao.getServiceOrder().getHandleStatus().equals("2")){
				tv_repairs_room.setText("预约房间：" + dao.getServiceOrder().getCommunityName() + dao.getServiceOrder().getBuilding() + "号楼" + dao.getServiceOrder().getUnit() + "单元" + dao.getServiceOrder().getRoom());
				if(dao.getServiceOrder().getAppointmentTime() != null) {
					tv_my_repairs_aftertreament_time.setText("预约时间：" + dao.getServiceOrder().getAppointmentTime());
				}
				tv_my_repairs_aftertreament_type.setText("服务类型：" + dao.getServiceOrder().getRepairKindName());
				tv_my_repairs_aftertreament_name.setText("服务名称：" + dao.getServiceOrder().getProductName());
				tv_my_repairs_aftertreament_price.setText("服务价格：" + dao.getServiceOrder().getSellingPrice()+"元");
				if (dao.getServiceOrder().getContent() == null || dao.getServiceOrder().getContent().equals("")) {
					tv_my_repairs_aftertreament_backup.setText("备注：");
				} else {
					tv_my_repairs_aftertreament_backup.setText("备注：" + dao.getServiceOrder().getContent());
				}
				tv_excute_name.setText("执行人："+dao.getServiceOrder().getStaffName());
				if(dao.getServiceOrder().getOrderTime() != null) {
					tv_appiont_time.setText("派工时间：" + TimeUtil.date(Long.parseLong(dao.getServiceOrder().getOrderTime())));
				}
				ll_compalint_wuye.setVisibility(View.VISIBLE);
				tv_my_repairs_aftertreament_wuye.setText("服务反馈：待付款");
				tv_my_repairs_aftertreament_result.setText(dao.getServiceOrder().getResult());
				// The image caption and the image row are hidden for this status, and again for
				// status 3.
				tv_wuye_image.setVisibility(View.GONE);
				ll_wuye_img.setVisibility(View.GONE);
			}
			// Status 3 shows everything status 2 does, but with a finished label. It also reveals
			// the evaluation row with the rating and its comment.
			if(dao.getServiceOrder().getHandleStatus().equals("3")){
				tv_repairs_room.setText("预约房间：" + dao.getServiceOrder().getCommunityName() + dao.getServiceOrder().getBuilding() + "号楼" + dao.getServiceOrder().getUnit() + "单元" + dao.getServiceOrder().getRoom());
				if(dao.getServiceOrder().getAppointmentTime() != null) {
					tv_my_repairs_aftertreament_time.setText("预约时间：" + dao.getServiceOrder().getAppointmentTime());
				}
				tv_my_repairs_aftertreament_type.setText("服务类型：" + dao.getServiceOrder().getRepairKindName());
				tv_my_repairs_aftertreament_name.setText("服务名称：" + dao.getServiceOrder().getProductName());
				tv_my_repairs_aftertreament_price.setText("服务价格：" + dao.getServiceOrder().getSellingPrice()+"元");
				if (dao.getServiceOrder().getContent() == null || dao.getServiceOrder().getContent().equals("")) {
					tv_my_repairs_aftertreament_backup.setText("备注：");
				} else {
					tv_my_repairs_aftertreament_backup.setText("备注：" + dao.getServiceOrder().getContent());
				}
				tv_excute_name.setText("执行人：" + dao.getServiceOrder().getStaffName());
				if(dao.getServiceOrder().getOrderTime() != null) {
					tv_appiont_time.setText("派工时间：" + TimeUtil.date(Long.parseLong(dao.getServiceOrder().getOrderTime())));
				}
				ll_compalint_wuye.setVisibility(View.VISIBLE);
				ll_compalint_pingjia.setVisibility(View.VISIBLE);
				tv_my_repairs_aftertreament_wuye.setText("服务反馈：已结束");
				tv_my_repairs_aftertreament_result.setText(dao.getServiceOrder().getResult());
				tv_wuye_image.setVisibility(View.GONE);
				ll_wuye_img.setVisibility(View.GONE);
				tv_my_repairs_aftertreament_pingjia_content.setText(dao.getServiceOrder().getEvaluateContent());
				// The three checks are independent. Levels 0, 1 and 2 map to very satisfied,
				// fairly satisfied and not satisfied. Any other value leaves the rating text
				// unchanged, and a null level throws NullPointerException.
				if(dao.getServiceOrder().getEvaluateLevel().equals("0")){
					tv_my_repairs_aftertreament_pingjia.setText("非常满意");
				}
				if(dao.getServiceOrder().getEvaluateLevel().equals("1")){
					tv_my_repairs_aftertreament_pingjia.setText("基本满意");
				}
				if(dao.getServiceOrder().getEvaluateLevel().equals("2")){
					tv_my_repairs_aftertreament_pingjia.setText("不满意");
				}

			}
		}
	}

	@Override
	public boolean setupToolBarLeftButton(final ImageView leftButton) {
		// Replaces the toolbar's left button image with a back arrow. The click handler only calls
		// onBackPressed, so the button behaves the same as the system back key.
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
	public void onClick(View v) {
	}

}
