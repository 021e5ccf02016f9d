package com.privaria.android.property.tzstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.entity.StaffInfo;
import com.privaria.android.property.tzstaff.ui.contact.ContactActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared base of the tests: starts the back-end stand-in once per JVM on the server_url port,
 * gives each test fresh seed data, and waits for answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The field is static, so one server serves every test class in the JVM. It is started lazily
     * and never stopped.
     */
    protected static BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The port is fixed, so the server is started only once and then reused.
        if (server == null) {
            server = new BackendServer();
            server.start(BackendServer.PORT);
        }
        // Seed data is reset before every test, so lists a test cleared or records it stored never
        // leak into the next test.
        server.reset();
    }

    /** Signs a seeded staff member in the way LoginDao leaves them: staff info and grade. */
    protected StaffInfo signIn(String staffId) throws Exception {
        // deepCopy keeps the server's seed row intact when the password is removed.
        JsonObject staff = server.one("staff", "staffId", staffId).deepCopy();
        staff.remove("password");
        StaffInfo info = new Gson().fromJson(staff, StaffInfo.class);
        AppHolder.getInstance().setStaffInfo(info);
        // The grade is stored as a string, so grade 2 becomes "2". flush() persists it before any
        // screen reads it.
        Arad.preferences.putString("grade", "" + info.getGrade());
        Arad.preferences.flush();
        return info;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each round advances the main looper by 50 ms and then
        // sleeps 20 ms of real time, so replies from background threads can be posted and run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met within 10 s");
    }

    /** Waits until the latest toast has the given text. */
    protected static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared. A matching toast that a later toast replaced is never
        // seen.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the activity's TextView with the given id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the activity's view with the given id and idles the main looper. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs the main-thread work the click posted, so assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the executor picker, which opens the contact list, and hands back the staff member
     * chosen there.
     */
    protected static void pickExecutor(Activity activity, String id, String name) {
        // The click goes through performClick directly, and the picker result is delivered at once
        // as "id" and "name" extras. The screen must then show that name.
        activity.findViewById(R.id.iv_excute_add).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        shadowOf(activity).receiveResult(contact, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", name));
        assertEquals(name, text(activity, R.id.tv_excute_name));
    }

    /** Writes a real JPEG image of the given size to the file, making its folder if needed. */
    protected static void writeJpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The bitmap is encoded at quality 90, so the file is a decodable JPEG rather than empty
        // bytes.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }
}
