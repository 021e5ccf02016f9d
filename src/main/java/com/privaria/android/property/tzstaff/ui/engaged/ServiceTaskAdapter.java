/*
 * Fills list rows for service orders with a number, product name, a time or room line, a second
 * time line and a status badge. setList swaps in a new list and triggers a redraw. getCount treats
 * a null list as empty, while getItem and getView index the list directly. getView reuses the
 * ViewHolder kept in a recycled row's tag. It then picks texts and badge from the state string
 * fixed at construction and, when state is not "0", from each Service's handle status.
 */
package com.privaria.android.property.tzstaff.ui.engaged;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.entity.Service;
import com.privaria.android.property.tzstaff.util.TimeUtil;

import java.util.List;

public class ServiceTaskAdapter extends BaseAdapter {
	private List<Service> serviceList;
	private Activity mActivity;
	/**
	 * Selects the row format and is compared with equals, so it must not be null. "0" hides the
	 * badge and puts the room on the time line. "1" shows appointment and dispatch times. "2" to
	 * "4" force a fixed badge.
	 */
	private String state;

	public ServiceTaskAdapter(Activity mActivity,String state) {
		this.mActivity = mActivity;
		this.state=state;
	}

	/**
	 * notifyDataSetChanged makes the attached list view call getCount and getView again for the
	 * new list.
	 */
	public void setList(List<Service> list) {
		this.serviceList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == serviceList ? 0 : serviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return serviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Using the position as the id means ids follow row order, not the Service items, and
		// change when setList reorders them.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A new row is inflated without attaching it, leaving that to the list. The holder stored
		// in its tag spares later view lookups when the row is recycled.
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.j_fragment_task_repairs_item, parent, false);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// In states other than "0" and "1", the time lines keep a recycled row's old
		// values because no branch sets them.
		Service service = serviceList.get(position);
		mHolder.tv_repairs_number.setText("服务编号："+service.getRepairNum());
		mHolder.tv_repairs_type.setText("服务名称："+service.getProductName());
		// The room view is hidden in every state. In state "0" the room text goes into
		// tv_repairs_time instead.
		mHolder.tv_repairs_room.setVisibility(View.GONE);
		// In state "0" the badge is hidden, yet its text and background are still set here and
		// again in the state "0" block below.
		if(state.equals("0")){
			mHolder.tv_my_repairs_status.setVisibility(View.GONE);
			mHolder.tv_my_repairs_status.setText("待处理");
			mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_red);
		}else{
			mHolder.tv_my_repairs_status.setVisibility(View.VISIBLE);
			// getHandleStatus must not return null here. In states "2" to "4", the badge chosen by
			// these checks is then replaced by the state blocks below, so the handle status shows
			// only in state "1" or an unlisted state.
			if (service.getHandleStatus().equals("0")) {
				mHolder.tv_my_repairs_status.setText("待处理");
				mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_red);
			}
			if (service.getHandleStatus().equals("1")) {
				mHolder.tv_my_repairs_status.setText("处理中");
				mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_green);
			}
			if (service.getHandleStatus().equals("2")) {
				mHolder.tv_my_repairs_status.setText("已处理");
				mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_yellow);
			}
			if (service.getHandleStatus().equals("3")) {
				mHolder.tv_my_repairs_status.setText("已结束");
				mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_gray);
			}
			if (service.getHandleStatus().equals("4")) {
				mHolder.tv_my_repairs_status.setText("已退单");
				mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_green);
			}
		}
		if (state.equals("0")) {
			mHolder.tv_my_repairs_status.setText("待处理");
			mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_red);

			// The room is the community name followed by building, unit and room joined with
			// dashes. For example, building 3, unit 2 and room 401 give "3-2-401" after the name.
			mHolder.tv_repairs_time.setText("预约房间："+service.getCommunityName()+service.getBuilding()+"-"+service.getUnit()+"-"+service.getRoom());
			if(service.getAppointmentTime()!=null){
				mHolder.tv_repairs_appoint_time.setVisibility(View.VISIBLE);
				mHolder.tv_repairs_appoint_time.setText("预约时间："+service.getAppointmentTime());
			}else{
				mHolder.tv_repairs_appoint_time.setVisibility(View.GONE);
			}

		}
		if(state.equals("1")){
			// A null appointment time leaves the time blank.
			mHolder.tv_repairs_time.setText("预约时间："+(service.getAppointmentTime()==null?"":service.getAppointmentTime()));
			if(service.getOrderTime()!=null) {
				mHolder.tv_repairs_appoint_time.setVisibility(View.VISIBLE);
				// The order time must be a numeric string. Long.parseLong throws
				// NumberFormatException otherwise, before TimeUtil.date formats it.
				mHolder.tv_repairs_appoint_time.setText("派工时间："+ TimeUtil.date(Long.parseLong(service.getOrderTime())));
			}else {
				mHolder.tv_repairs_appoint_time.setVisibility(View.GONE);
			}
		}
		// The repair_ drawables in these last three blocks replace the tv_shape background set
		// earlier for the same state.
		if (state.equals("2")) {
			mHolder.tv_my_repairs_status.setText("已处理");
			mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.repair_processed);
		}
		if (state.equals("3")) {
			mHolder.tv_my_repairs_status.setText("已结束");
			mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.repair_procend);
		}
		if (state.equals("4")) {
			mHolder.tv_my_repairs_status.setText("已退单");
			mHolder.tv_my_repairs_status.setBackgroundResource(R.drawable.repair_evaluation);

		}

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_repairs_number)
		TextView tv_repairs_number;
		@InjectView(R.id.tv_repairs_type)
		TextView tv_repairs_type;
		@InjectView(R.id.tv_repairs_time)
		TextView tv_repairs_time;
		@InjectView(R.id.tv_my_repairs_status)
		TextView tv_my_repairs_status;
		@InjectView(R.id.tv_repairs_appoint_time)
		TextView tv_repairs_appoint_time;
		@InjectView(R.id.tv_repairs_room)
		TextView tv_repairs_room;
		
		/**
		 * ButterKnife.inject fills the annotated fields from the inflated row, so the view passed
		 * in must contain all six ids.
		 */
		ViewHolder(View view) {
		 	ButterKnife.inject(this, view);
		}
	}
}
