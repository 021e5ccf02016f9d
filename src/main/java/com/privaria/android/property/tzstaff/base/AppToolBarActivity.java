/*
 * Base activity for the app's screens. It locks each screen to portrait and offers toHomePage,
 * which returns to MainActivity with a slide-out animation.
 */
package com.privaria.android.property.tzstaff.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.privaria.android.property.tzstaff.MainActivity;

/**
 * Activity基类，处理应用内activity公共需求
 */

public class AppToolBarActivity extends ToolBarActivity {
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 禁止横屏
        this.mContext = this;
    }

    /**
     * 返回主页面
     */
    protected void toHomePage() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, so going
        // home closes the screens opened on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AnimUtil.intentSlidOut(this);
    }
}
