/*
 * Lists self-patrol points and pairs each one by index with a picture from a separate list that
 * may arrive at a different time. setData and setPic each replace their list and refresh, and a
 * row hides its picture when no entry exists at that index. Tapping a row opens the point detail
 * screen with its address, raw time, message and comma-joined picture string as extras.
 */
package com.privaria.android.property.tzstaff.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.entity.GoodPic;
import com.privaria.android.property.tzstaff.entity.SelfPatrolPoint;
import com.privaria.android.property.tzstaff.ui.patrol.SelfPatrolPointDetailActivity;
import com.privaria.android.property.tzstaff.util.D;

import java.util.List;

/**
 * 自巡记录点列表：位置、时间和该点的图片，点击打开记录点详情
 */
public class SelfPatrolAdapter extends BaseAdapter {
    private Context mContext;
    private List<SelfPatrolPoint> list;
    /**
     * Pairing is by position only: picture i belongs to point i, so both lists must share one
     * order.
     */
    private List<GoodPic> picList;// 与记录点一一对应的图片

    public SelfPatrolAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<SelfPatrolPoint> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setPic(List<GoodPic> picList) {
        this.picList = picList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // adding it to the parent here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.self_patrol_item, parent, false);
        }
        final SelfPatrolPoint point = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_point_address)).setText(point.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_point_time)).setText(D.getDateStrFromStamp("yyyy-MM-dd HH:mm:ss", point.getPointCreateTime()));
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_point_pic);
        // The size check covers a picture list that is unset or shorter than the point list, e.g.
        // three points and two pictures leave the third row without an image.
        if (picList != null && position < picList.size()) {
            iv.setVisibility(View.VISIBLE);
            Arad.imageLoader.load(picList.get(position).getOriginalImg()).resize(100, 100).placeholder(R.drawable.default_image).centerCrop().into(iv);
        } else {
            // Hiding the image here matters because a recycled row may still show a picture from
            // an earlier position.
            iv.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so the click uses this row's point, not the one the
        // recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfPatrolPointDetailActivity.class);
                intent.putExtra("address", point.getAddress());
                // The time goes out as the raw value, not the formatted text shown in the row.
                intent.putExtra("time", point.getPointCreateTime());
                intent.putExtra("message", point.getMessage());
                intent.putExtra("url", point.getPicUrlStr());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
