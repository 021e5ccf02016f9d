/*
 * Login screen that fills the inputs with saved values, checks them on tap, then sends a login
 * request through LoginDao. Results come back through onRequestSuccess keyed by request code. The
 * code 0 branch stores the username and grade, blanks the saved password and asks for APK version
 * data. The code 3 branch puts LoginDao's APK info into AppHolder and replaces this screen with
 * MainActivity. loginDao is created on each valid tap, and it must exist before either branch
 * runs.
 */
package com.privaria.android.property.tzstaff;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.LoginDao;
import com.privaria.android.property.tzstaff.entity.StaffInfo;
import com.privaria.android.property.tzstaff.util.S;

/**
 * 登录页面
 */

public class LoginActivity extends AppToolBarActivity implements OnClickListener {
  @InjectView(R.id.username_text)
  EditText username_text; // 用户名
  @InjectView(R.id.password_text)
  EditText password_text; // 密码
  @InjectView(R.id.login_btn)
  TextView login_btn; // 登录按钮

  private LoginDao loginDao;
  private StaffInfo staffInfo;
  private String username;
  private String password;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    // Must come after setContentView so ButterKnife can find the views by id, and before init,
    // which uses login_btn and both text fields.
    ButterKnife.inject(this);
    init();
  }

  @Override
  protected void onResume() {
    // Push delivery is resumed every time the screen comes back to the foreground, not only on
    // first launch.
    super.onResume();
    // 重置禁止状态
    JPushInterface.resumePush(this);
  }

  private void init() {
    login_btn.setOnClickListener(this);
    // 获取缓存
    String username = Arad.preferences.getString("username_staff");
    String password = Arad.preferences.getString("password_staff");
    // A cached value is put into its field only when S.isNull rejects it as absent. Otherwise the
    // input keeps its layout default.
    if (!S.isNull(username)) {
      username_text.setText(username);
    }
    if (!S.isNull(password)) {
      password_text.setText(password);
    }
  }

  @Override
  public void onRequestSuccess(int requestCode) {
    super.onRequestSuccess(requestCode);
    // Progress is hidden on every successful response, before the request code is checked.
    showProgress(false);
    if (3 == requestCode) {
      AppHolder.getInstance().setVersionInfo(this.loginDao.getApkInfo());
      // 跳转到主页
      Intent intent = new Intent(this, MainActivity.class);
      startActivity(intent);
      AnimUtil.intentSlidIn(this);
      finish();
    }
    if (requestCode == 0) {
      // 保存用户名；密码不存在本机，清掉以前存下的明文密码
      Arad.preferences.putString("username_staff", username);
      // Writing an empty string replaces any password stored earlier under this key.
      Arad.preferences.putString("password_staff", "");
      Arad.preferences.putString("grade", "" + loginDao.getStaffInfo().getGrade());
      Arad.preferences.flush();
      // 获取最新apk信息
      loginDao.updateApkVersions("2", "0", "", "");
    }
  }

  @Override
  public void onClick(View v) {
    if (v == this.login_btn) {
      if (checkInput()) {
        // The inputs are copied into fields because the code 0 branch reads username later, after
        // the request returns.
        username = this.username_text.getText().toString();
        password = this.password_text.getText().toString();
        // 开始登录
        loginDao = new LoginDao(this);
        showProgress(true);
        // A new LoginDao is built on every valid tap, so onRequestSuccess reads its results from
        // the dao of the most recent request.
        loginDao.requestLogin(username, password);
      }
    }
  }

  /**
   * 验证输入框内容
   */
  private boolean checkInput() {
    if (S.isNull(this.username_text.getText().toString())) {
      MessageUtils.showShortToast(this, this.getString(R.string.usename_null));
      return false;
    }
    if (S.isNull(this.password_text.getText().toString())) {
      MessageUtils.showShortToast(this, this.getString(R.string.pwd_null));
      return false;
    }
    return true;
  }

}
