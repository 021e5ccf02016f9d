/*
 * Deletes the file at a path and returns the result of File.delete, which is false when nothing
 * was deleted.
 */
package com.privaria.android.property.tzstaff.util;

import java.io.File;

/**
 * 文件保存工具
 */
public class FileSaveUtil {
    private FileSaveUtil() {
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
