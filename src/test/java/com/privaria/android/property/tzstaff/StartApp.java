/*
 * Drives the launcher login screen under Robolectric and dumps its visible view tree to standard
 * output. If the login system property is set, the test fills in the form, clicks login and waits
 * for the activity to finish or for a toast. On success it builds the home activity from the
 * started intent, lets the main looper run for about 1.5 s, and dumps that screen too. The
 * recursive print lists each visible view that has an id or non-empty text, indented by depth.
 */
package com.privaria.android.property.tzstaff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): runs the launcher LoginActivity under Robolectric against the back-end
 * stand-in and prints its screen; with -Dlogin=name:password it logs in and prints the home screen.
 * Not one of the tests: run it by name.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        print(login);
        String credentials = System.getProperty("login");
        if (credentials == null) {
            return;
        }
        // With a split limit of 2, any further colons stay in the password. A value with no colon
        // gives an empty password.
        String[] parts = credentials.split(":", 2);
        ((EditText) login.findViewById(R.id.username_text)).setText(parts[0]);
        ((EditText) login.findViewById(R.id.password_text)).setText(parts.length > 1 ? parts[1] : "");
        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the activity, while a failed one shows a toast. Waiting for
        // either outcome avoids sitting out the full ten seconds.
        waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // If no activity was started, the login did not get through, so the latest toast is the
        // only result left to report.
        if (next == null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // let the home screen's requests answer
        long until = System.currentTimeMillis() + 1500;
        // The condition only checks the clock, so this just idles the main looper in small steps
        // until 1.5 s have passed.
        waitUntil(() -> System.currentTimeMillis() > until);
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Returning here drops hidden views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no assigned id have View.NO_ID (-1), so the resource-name lookup only runs
        // for positive ids.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Because && binds tighter than ||, a view prints when it is a TextView with text, or when
        // it has an id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
