/*
 * Runs each DAO request as a form-encoded HTTP POST on a shared cached thread pool and reads the
 * JSON reply. It lets the subclass parse the data on that worker thread, then posts the outcome to
 * the main looper for the INetResult given at construction. The requestCode chosen by the subclass
 * travels unchanged into both its own onRequestSuccess and the listener, which is how one listener
 * tells replies apart. Gson and the executor are static, so every DAO instance shares them.
 */
package com.norrolio.arad.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrolio.arad.Arad;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DAO 基类：在后台线程以表单 POST 请求 Arad.serverUrl + path，
 * 应答 {"status":"1","data":...} 交给子类 onRequestSuccess(data, requestCode) 解析后在主线程回调
 * INetResult.onRequestSuccess；{"status":"0","errorNo":..,"message":..} 或连接失败回调 onRequestFaild。
 */
public abstract class BaseDao {
    protected static final Gson gson = new Gson();
    /**
     * A cached pool starts a new thread when none is idle, so simultaneous requests do not queue
     * and can finish in any order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    protected final INetResult mResult;

    public BaseDao(INetResult result) {
        this.mResult = result;
    }

    /** 解析应答的 data 部分到 DAO 的字段 */
    public abstract void onRequestSuccess(JsonElement data, int requestCode) throws Exception;

    /** keysAndValues: 表单字段名和值交替排列，如 ("username", name, "password", pwd) */
    protected void postRequest(final String path, final int requestCode, final String... keysAndValues) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String errorNo;
                String message;
                try {
                    JsonObject answer = JsonParser.parseString(postForm(Arad.serverUrl + path, keysAndValues)).getAsJsonObject();
                    if ("1".equals(answer.get("status").getAsString())) {
                        // This runs on the worker thread before the success Runnable is posted, so
                        // the DAO's fields are already set when the listener reads them. If
                        // parsing throws, the catch reports a failure instead.
                        onRequestSuccess(answer.get("data"), requestCode);
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                mResult.onRequestSuccess(requestCode);
                            }
                        });
                        return;
                    }
                    // A reply whose status is anything but "1" lands here, and a missing errorNo
                    // or message becomes "". A reply with no status throws on the null get and
                    // goes to the catch.
                    errorNo = answer.has("errorNo") ? answer.get("errorNo").getAsString() : "";
                    message = answer.has("message") ? answer.get("message").getAsString() : "";
                } catch (Exception e) {
                    // Any exception lands here: no connection, a timeout, an HTTP error status, a
                    // body that is not a JSON object, or a throw from the subclass parser. Each is
                    // reported as errorNo "-1" with the fixed message.
                    errorNo = "-1";
                    message = "网络连接失败";
                }
                // These are copied into finals because errorNo and message are assigned on two
                // paths, so the anonymous Runnable could not capture them directly.
                final String no = errorNo;
                final String msg = message;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mResult.onRequestFaild(no, msg);
                    }
                });
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String postForm(String url, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // Values are read two at a time, and a trailing key without a value is dropped:
        // ("a","1","b") gives "a=1". A null value is sent empty: ("username","a
        // b","password",null) gives "username=a+b&password=".
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Times are in milliseconds: 10 s to connect and 20 s for each read wait.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // This runs on success and on every exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
