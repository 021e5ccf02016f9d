/*
 * Shows a list of image addresses as full-width pictures, loading each through Arad's image loader
 * with a placeholder. setList replaces the whole list and refreshes, and getCount treats a list
 * that was never set as empty.
 */
package com.privaria.android.property.tzstaff.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.R;

import java.util.List;

/**
 * 通知图片，一行一张
 */
public class NoticeImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    public NoticeImageAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because rows have no identity of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are; only a new ImageView gets layout settings, and
        // those carry over when it is reused.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With a WRAP_CONTENT height, adjusting view bounds keeps each picture's aspect ratio
            // at full width.
            imageView.setAdjustViewBounds(true);
        }
        Arad.imageLoader.load(list.get(position))
                .placeholder(R.drawable.default_image)
                .into(imageView);
        return imageView;
    }
}
