/*
 * Null-tolerant string helpers: a blank test that trims whitespace first, and a null-to-empty
 * conversion for display.
 */
package com.privaria.android.property.tzstaff.util;

/**
 * 字符串工具
 */
public class S {
    private S() {
    }

    /** null、空串或只有空白时为真 */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** null 显示为空串 */
    public static String getStr(String str) {
        return str == null ? "" : str;
    }
}
