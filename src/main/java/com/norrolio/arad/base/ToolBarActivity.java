/*
 * Activity base that wraps each page layout in a shared toolbar frame and lets subclasses fill the
 * title, left button and right text through overridable hooks. It also acts as a DAO listener: a
 * failure hides the progress view and toasts the message, while a success does nothing unless
 * overridden.
 */
package com.norrolio.arad.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;

/**
 * 带标题栏的 Activity：页面放在标题栏下方，标题栏由子类的 setupToolBar* 方法配置，
 * 并接收 DAO 的网络回调
 */
public class ToolBarActivity extends Activity implements INetResult {
    private View progress;

    @Override
    public void setContentView(int layoutResID) {
        // The toolbar frame becomes the real content view and the page is inflated into its
        // toolbar_content container, so findViewById finds ids from both layouts.
        super.setContentView(R.layout.toolbar_activity);
        ViewGroup content = (ViewGroup) findViewById(R.id.toolbar_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        progress = findViewById(R.id.toolbar_progress);

        TextView title = (TextView) findViewById(R.id.toolbar_title);
        // The hooks run inside setContentView, so any subclass field assigned after its own
        // setContentView call is still unset while they run.
        String text = setupToolBarTitle();
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        ImageView leftButton = (ImageView) findViewById(R.id.toolbar_leftButton);
        leftButton.setVisibility(setupToolBarLeftButton(leftButton) ? View.VISIBLE : View.GONE);
        TextView rightText = (TextView) findViewById(R.id.toolbar_rightText);
        rightText.setVisibility(setupToolBarRightText(rightText) ? View.VISIBLE : View.GONE);
    }

    /** 标题，null 时不显示 */
    public String setupToolBarTitle() {
        return null;
    }

    /** 返回 false 时隐藏左侧按钮 */
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        return false;
    }

    /** 返回 false 时隐藏右侧文字 */
    public boolean setupToolBarRightText(TextView rightText) {
        return false;
    }

    public void showProgress(boolean show) {
        // Before setContentView has found the progress view, this does nothing.
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * This is left empty, so a subclass that showed progress must hide it itself on success.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        MessageUtils.showShortToast(this, errorMessage);
    }
}
