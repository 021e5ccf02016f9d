/*
 * Wraps one SharedPreferences with a single Editor created at construction. putString calls pile
 * up in that editor and reach storage only when flush commits them.
 */
package com.norrolio.arad;

import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装：putString 先记下，flush 时写入
 */
public class Preferences {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    /** 未设置时返回空字符串 */
    public String getString(String key) {
        // A value that was put but not yet flushed is not seen here; the committed value or ""
        // comes back.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void flush() {
        // commit writes synchronously, so on the main thread this blocks until the file is
        // written.
        editor.commit();
    }
}
