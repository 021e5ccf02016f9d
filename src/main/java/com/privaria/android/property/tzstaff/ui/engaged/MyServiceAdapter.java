/*
 * Shows a list of Service records in an adapter view, one row per service, with its number, name,
 * room, appointment time and a colored status badge. For states "0" to "3", the adapter-wide state
 * string given at construction picks the same badge for every row. For state "4", each item's own
 * handle status picks its badge. Rows are reused through a ViewHolder kept in the view's tag, and
 * setList swaps in a new list and redraws.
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

import java.util.List;

public class MyServiceAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Null until setList is called; getCount treats null as empty, so no rows are drawn before
     * data arrives.
     */
    private List<Service> serviceList;
    /**
     * Compared with equals in getView, so it must not be null.
     */
    private String state;

    public MyServiceAdapter(Activity mActivity, String state) {
        this.mActivity = mActivity;
        this.state = state;
    }

    public void setList(List<Service> list) {
        serviceList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return serviceList == null ? 0 : serviceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Does not check for a null list; the adapter view only asks for positions below getCount.
        return serviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id points to a different service after setList changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).
                    inflate(R.layout.j_fragment_my_service_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row keeps the holder set when it was inflated, which avoids looking up the
            // views again.
            holder = (ViewHolder) convertView.getTag();
        }
        Service mService = serviceList.get(position);
        holder.tv_repairs_number.setText("服务编号：" + mService.getRepairNum());
        holder.tv_repairs_type.setText("服务名称：" + mService.getServiceName());

        // Community, building, unit and room are joined as, for example, "A 3-2-501".
        holder.tv_repairs_room.setText("预约房间：" + mService.getCommunityName() + " " + mService.getBuilding() + "-" + mService.getUnit() + "-" + mService.getRoom());
        // A null time clears the text, so a recycled row does not keep the previous item's time.
        if (mService.getAppointmentTime() != null) {
            holder.tv_repairs_appoint_time.setText("预约时间：" + mService.getAppointmentTime());
        } else {
            holder.tv_repairs_appoint_time.setText("");
        }
        // For a state outside "0" to "4", no branch runs, and a reused row keeps the badge it last
        // showed.
        if (state.equals("0")) {
            holder.tv_my_repairs_status.setText("待受理");
            holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_red);
        }
        if (state.equals("1")) {
            holder.tv_my_repairs_status.setText("已受理");
            holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_green);
        }
        if (state.equals("2")) {
            holder.tv_my_repairs_status.setText("待付款");
            holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_yellow);
        }
        if (state.equals("3")) {
            holder.tv_my_repairs_status.setText("已结束");
            holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_gray);
        }
        if (state.equals("4")) {
            // status shown per item from its handle status
            String status = mService.getHandleStatus();
            // The handle status must not be null, since a switch on a null String throws
            // NullPointerException; a value outside "0" to "3" leaves the badge unchanged.
            switch (status) {
                case "0":
                    holder.tv_my_repairs_status.setText("待受理");
                    holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_red);
                    break;
                case "1":
                    //接单
                    holder.tv_my_repairs_status.setText("已受理");
                    holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_green);
                    break;
                case "2":
                    //待付款
                    holder.tv_my_repairs_status.setText("待付款");
                    holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_yellow);
                    break;
                case "3":
                    //已结束
                    holder.tv_my_repairs_status.setText("已结束");
                    holder.tv_my_repairs_status.setBackgroundResource(R.drawable.tv_shape_gray);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Holds a row's views so getView can fill a reused row without looking them up again.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_repairs_number)
        TextView tv_repairs_number;
        @InjectView(R.id.tv_repairs_type)
        TextView tv_repairs_type;
        @InjectView(R.id.tv_repairs_appoint_time)
        TextView tv_repairs_appoint_time;
        @InjectView(R.id.tv_my_repairs_status)
        TextView tv_my_repairs_status;
        @InjectView(R.id.tv_repairs_room)
        TextView tv_repairs_room;

        ViewHolder(View view) {
            // Fills the five fields from the given row view through the matching view injector.
            ButterKnife.inject(this, view);
        }
    }
}
