/*
 * Copies whatever a content URI points at into a fresh temp file in the app cache directory, so
 * code that needs a real File can use it. It also tests whether a path names an existing file.
 */
package com.privaria.android.property.tzstaff.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {
    private FileUtil() {
    }

    /** 把 uri 指向的内容复制到缓存目录的临时文件 */
    public static File getTempFile(Context context, Uri uri) throws IOException {
        // A null stream is turned into an IOException, so callers only have one failure path to
        // handle.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        // createTempFile picks a unique name with prefix pic and suffix .tmp, so repeated calls
        // never overwrite an earlier copy.
        File file = File.createTempFile("pic", ".tmp", context.getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
