/*
 * Static-only helper whose isEmpty counts null, empty and whitespace-only strings all as empty.
 */
package com.privaria.android.property.tzstaff.jpush;

/**
 * 极光推送的工具
 */
public class ExampleUtil {
    private ExampleUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
