package com.privaria.android.property.tzstaff.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privaria.android.property.tzstaff.entity.Kind;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类选择列表（设备状态）
 */
public class ListItemAdapter2 extends BaseAdapter {
    private Context context;
    private List<Kind> list = new ArrayList<Kind>();

    public ListItemAdapter2(Context context) {
        this.context = context;
    }

    public void setList(List<Kind> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getKindName());
        return convertView;
    }
}
