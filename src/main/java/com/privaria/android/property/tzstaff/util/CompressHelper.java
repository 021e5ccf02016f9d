/*
 * Shrinks an image file to a JPEG in the cache directory. A bounds-only decode reads the size, the
 * sample size is doubled until the longer side fits within MAX_SIZE, and then the real decode is
 * written out at QUALITY.
 */
package com.privaria.android.property.tzstaff.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：宽高不超过 MAX_SIZE，JPEG 质量 QUALITY，写到缓存目录
 */
public class CompressHelper {
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    private final Context context;

    private CompressHelper(Context context) {
        // Keeps the application context, so holding a helper does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    /** 压缩失败时返回原文件 */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        // Integer division: a 4000 by 3000 image tests 4000, then 2000, then 1000, and ends with a
        // sample size of 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // nanoTime in the name gives each call its own output file.
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            stream.close();
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            // Recycled on every path after a successful decode, including a failed write.
            bitmap.recycle();
        }
    }
}
