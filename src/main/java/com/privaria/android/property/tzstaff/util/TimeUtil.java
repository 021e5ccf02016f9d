/*
 * Formats millisecond timestamps as minute-precision text and reads an audio clip's duration
 * through MediaMetadataRetriever.
 */
package com.privaria.android.property.tzstaff.util;

import android.media.MediaMetadataRetriever;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 时间工具
 */
public class TimeUtil {
    private TimeUtil() {
    }

    /** 毫秒时间戳显示为 yyyy-MM-dd HH:mm */
    public static String date(long time) {
        // A new formatter is built on each call, so no formatter state is shared between callers;
        // the default locale and time zone apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** 音频（本地路径或网址）的时长，毫秒数的字符串；读不到时为 null */
    public static String getRingDuring(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Strings starting with http go to the overload that takes a header map, which accepts
            // network sources; anything else is opened as a local path. A null path throws inside
            // the try and so also yields null.
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            return null;
        } finally {
            // Release runs on success and failure alike, and its own exceptions are swallowed so
            // they cannot replace the returned value.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
