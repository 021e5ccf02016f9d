package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Qiniu's UploadManager. The served Qiniu SDK uploads only to Qiniu's own hosts,
 * which cannot be reached here, so put() stores the file under the key in a local folder (the
 * system property qiniu.dir, else qiniu/ in the temporary folder) on a background thread and
 * reports on the main thread, like the SDK.
 */
public class UploadManager {
    public static File storageDir() {
        return new File(System.getProperty("qiniu.dir", new File(System.getProperty("java.io.tmpdir"), "qiniu").getPath()));
    }

    /**
     * The options are ignored, while the Qiniu SDK uses them for parameters, MIME type and
     * progress.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = store(file, key, token);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject response = null;
                        if (info.isOK()) {
                            response = new JSONObject();
                            try {
                                response.put("key", key);
                            } catch (Exception ignored) {
                            }
                        }
                        handler.complete(key, info, response);
                    }
                });
            }
        }).start();
    }

    private static ResponseInfo store(File file, String key, String token) {
        if (token == null || token.length() == 0) {
            return new ResponseInfo(401, "no token");
        }
        try {
            File dir = storageDir();
            dir.mkdirs();
            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(new File(dir, key));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return new ResponseInfo(200, null);
        } catch (Exception e) {
            return new ResponseInfo(-1, e.toString());
        }
    }
}
