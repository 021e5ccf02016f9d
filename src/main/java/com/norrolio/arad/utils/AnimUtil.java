/*
 * Applies paired slide animations for entering and leaving pages. Each call must come right after
 * startActivity or finish to take effect.
 */
package com.norrolio.arad.utils;

import android.app.Activity;

import com.privaria.android.property.tzstaff.R;

/**
 * 页面切换动画
 */
public class AnimUtil {
    private AnimUtil() {
    }

    /** 新页面从右侧滑入 */
    public static void intentSlidIn(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** 返回时页面向右滑出 */
    public static void intentSlidOut(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
