/*
 * Shows the express-delivery screen as an empty layout under a toolbar with a title from resources
 * and a back arrow; no data is loaded.
 */
package com.privaria.android.property.tzstaff.ui.express;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;

/**
 * 快递
 */
public class ExpressListActivity extends AppToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity);
    }

    @Override
    public String setupToolBarTitle() {
        return getString(R.string.main_express);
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
