/*
 * A white, centred count label that sits over a corner of another view. setTargetView moves the
 * target into a new FrameLayout at the same index with the same layout params and then adds the
 * badge on top of it. The gravity and margin setters act on the badge's FrameLayout params.
 * setBadgeCount shows the number when it is above zero and hides the badge otherwise.
 */
package com.privaria.android.property.tzstaff.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：盖在目标控件的一角显示数量，数量为0时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // FrameLayout params are set from the start so that setBadgeGravity and setBadgeMargin can
        // cast them, even before setTargetView is called.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int p = dip2px(4);
        setPadding(p, 0, p, 0);
        setVisibility(View.GONE);
    }

    /**
     * 把目标控件放进一个 FrameLayout，角标叠在它上面
     */
    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target must have a ViewGroup parent. It is removed first because a view can have
        // only one parent.
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        parent.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * 边距，单位dp
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip2px(left), dip2px(top), dip2px(right), dip2px(bottom));
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private int dip2px(int dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 1.5, 3 dp is 4.5 px
        // and becomes 5.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
