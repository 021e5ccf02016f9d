/*
 * Static logging helper that tags output "Arad" and puts the caller's class and method in front of
 * each message. Only d(String) reaches android.util.Log; every other level method has an empty
 * body and drops its arguments.
 */
package com.norrolio.arad.utils;

public class Log {
    protected static final String TAG = "Arad";

    private Log() {
    }

    public static void v(String msg) {
    }

    public static void v(String msg, Throwable thr) {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, buildMessage(msg));
    }

    public static void d(String msg, Throwable thr) {
    }

    public static void i(String msg) {
    }

    public static void i(String msg, Throwable thr) {
    }

    public static void e(String msg) {
    }

    public static void w(String msg) {
    }

    public static void w(String msg, Throwable thr) {
    }

    public static void w(Throwable thr) {
    }

    public static void e(String msg, Throwable thr) {
    }

    protected static String buildMessage(String msg) {
        // Index 2 skips the frames for buildMessage and d, which leaves d's caller. For example,
        // Foo.bar calling Log.d("x") gives "Foo.bar(): x". A call made through any other route
        // would pick the wrong frame.
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
    }
}
