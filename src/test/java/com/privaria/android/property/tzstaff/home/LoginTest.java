/*
 * Runs one full login in Robolectric. The login screen must first reject an empty username, then
 * an empty password, then a wrong password, and then sign in and hand off to MainActivity. The
 * fake server's apk record is raised beforehand so the update dialog MainActivity shows can be
 * checked. A second LoginActivity then shows which credentials were kept in Arad.preferences.
 */
package com.privaria.android.property.tzstaff.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norrolio.arad.Arad;
import com.privaria.android.property.tzstaff.AppTestBase;
import com.privaria.android.property.tzstaff.LoginActivity;
import com.privaria.android.property.tzstaff.MainActivity;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void logIn() throws Exception {
        // 服务器上有更新的版本
        server.one("apks", "appType", "2").addProperty("versionCode", "2");
        server.one("apks", "appType", "2").addProperty("versionName", "2.0");

        // The apk record is edited before any activity starts, so the version check that runs once
        // MainActivity opens sees the newer 2.0.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.username_text);
        EditText pwd = login.findViewById(R.id.password_text);
        View button = login.findViewById(R.id.login_btn);

        // Each empty-field toast is read straight after performClick with no waiting, so these
        // checks must complete synchronously; only the server-bound attempts below wait.
        button.performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        user.setText("zhangsan");
        button.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A failed validation must leave the toolbar progress hidden.
        assertEquals(View.GONE, login.findViewById(R.id.toolbar_progress).getVisibility());

        pwd.setText("654321");
        button.performClick();
        waitForToast("用户名或密码错误");
        // The wrong password is rejected only after a server round trip, hence waitForToast, and
        // nothing may be started.
        assertNull(shadowOf(login).getNextStartedActivity());

        pwd.setText("123456");
        button.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("zhangsan", Arad.preferences.getString("username_staff"));
        // The password is stored as an empty string, which is why the second login screen below
        // opens with an empty password field.
        assertEquals("", Arad.preferences.getString("password_staff"));
        assertEquals("1", Arad.preferences.getString("grade"));
        // The staff id must be cached in AppHolder as well as the preferences.
        assertEquals("1", AppHolder.getInstance().getStaffInfo().getStaffId());

        // 首页提示新版本
        Robolectric.buildActivity(MainActivity.class, next).setup();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本2.0", shadowOf(dialog).getTitle().toString());

        // 下次启动自动填入用户名，密码不保存
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.username_text)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.password_text)).getText().toString());
    }
}
