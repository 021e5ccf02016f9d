/*
 * Holds process-wide singletons that init sets once: a Preferences store over the private "arad"
 * shared-preferences file, a Picasso image loader and the server base URL. All three stay null
 * until init runs.
 */
package com.norrolio.arad;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * 框架入口：全局的偏好设置、图片加载器和服务器地址，由 Application 在启动时初始化
 */
public class Arad {
    public static Preferences preferences;
    public static Picasso imageLoader;
    /** 服务器根地址，DAO 的请求路径都接在它后面 */
    public static String serverUrl;

    private Arad() {
    }

    public static void init(Context context, String serverUrl) {
        // The application context is used so these long-lived statics never keep a passed-in
        // Activity alive.
        Context app = context.getApplicationContext();
        preferences = new Preferences(app.getSharedPreferences("arad", Context.MODE_PRIVATE));
        imageLoader = new Picasso.Builder(app).build();
        Arad.serverUrl = serverUrl;
    }
}
