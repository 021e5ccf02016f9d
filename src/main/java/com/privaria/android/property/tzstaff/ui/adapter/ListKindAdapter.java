/*
 * Single-line category picker backed by ArrayAdapter's own storage; setList swaps the contents and
 * getView relabels the platform row with the kind name.
 */
package com.privaria.android.property.tzstaff.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privaria.android.property.tzstaff.entity.Kind;

import java.util.List;

/**
 * 分类选择列表（设备状态）
 */
public class ListKindAdapter extends ArrayAdapter<Kind> {
    public ListKindAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setList(List<Kind> list) {
        clear();
        // clear and addAll each notify the view by default, so no explicit refresh call is needed.
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Without this the row would show Kind.toString(), because ArrayAdapter labels rows with
        // toString.
        view.setText(getItem(position).getKindName());
        return view;
    }
}
