/*
 * Binds LoginActivity's three view fields to the views found by id in the given source, and reset
 * sets them back to null. inject must run after the layout is set, because each lookup is
 * required. The login button is cast to TextView, so the view with that id must be a TextView or a
 * subclass of one.
 */
package com.privaria.android.property.tzstaff;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.privaria.android.property.tzstaff.LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.username_text, "field 'username_text'");
        target.username_text = (EditText)view;
        view = finder.findRequiredView(source, R.id.password_text, "field 'password_text'");
        target.password_text = (EditText)view;
        view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
        target.login_btn = (TextView)view;
    }
    
    public static void reset(com.privaria.android.property.tzstaff.LoginActivity target) {
      target.username_text = null;
      target.password_text = null;
      target.login_btn = null;
    }
}
