/*
 * Formats millisecond timestamp strings, or the current time, with SimpleDateFormat in the
 * device's default locale and time zone.
 */
package com.privaria.android.property.tzstaff.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具，服务器的时间是毫秒时间戳字符串
 */
public class D {
    private D() {
    }

    /** 把毫秒时间戳按 pattern 格式化；空值或非数字返回空串 */
    public static String getDateStrFromStamp(String pattern, String stamp) {
        if (S.isNull(stamp)) {
            return "";
        }
        try {
            // trim lets a padded stamp such as " 1500 " parse. A new formatter is built on each
            // call, so callers never share one.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(stamp.trim())));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String getCurrentDateStr(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
