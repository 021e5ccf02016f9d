/*
 * Static helpers that open the dialer with a number filled in and read the screen width in pixels.
 */
package com.norrolio.arad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 设备相关的工具
 */
public class AndroidUtil {
    private AndroidUtil() {
    }

    /** 打开拨号界面并填好号码 */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // This flag lets the dialer start from a non-Activity context such as the application.
        // ACTION_DIAL only fills in the number, so no call permission is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 屏幕宽度，像素 */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
