/*
 * Shows the personal center as an empty layout under a toolbar with a title from resources and a
 * back arrow; no data is loaded.
 */
package com.privaria.android.property.tzstaff.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;

/**
 * 个人中心
 */
public class MyActivity extends AppToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity);
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.personal_center);
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        // The arrow goes back through onBackPressed, just as the device's back key does.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
