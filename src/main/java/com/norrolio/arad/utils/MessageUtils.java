/*
 * Shows toasts, short for showShortToast and long for showToast. Both must be called on a thread
 * with a Looper, such as the main thread.
 */
package com.norrolio.arad.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class MessageUtils {
    private MessageUtils() {
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
