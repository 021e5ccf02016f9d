/*
 * All items are laid out at once as equal-width children of one row, with no paging or auto-play,
 * unlike the library's XBanner, which shows one page at a time.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Stand-in for the XBanner carousel (not served as a jar): one ImageView per item of setData in a
 * row, each filled by the XBannerAdapter; a tap reports the item's position to the listener.
 */
public class XBanner extends LinearLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private XBannerAdapter adapter;
    private OnItemClickListener listener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<String> images, List<String> tips) {
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(XBanner.this, position);
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        load();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        load();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void load() {
        if (adapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                adapter.loadBanner(this, getChildAt(i), i);
            }
        }
    }
}
