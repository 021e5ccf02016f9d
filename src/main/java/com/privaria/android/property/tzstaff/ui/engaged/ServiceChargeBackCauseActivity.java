/*
 * Collects a reason for passing a service order to someone else and submits it. The toolbar's
 * right text first checks that the trimmed reason is not empty. It then passes the reason to
 * ServiceDao with the staff id and four values read from the starting intent. onRequestSuccess
 * with code 3 shows a toast and closes the screen. The order id, handle status, accept state and
 * order status are only forwarded from the intent, never changed here.
 */
package com.privaria.android.property.tzstaff.ui.engaged;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.utils.MessageUtils;
import com.privaria.android.property.tzstaff.R;
import com.privaria.android.property.tzstaff.base.AppHolder;
import com.privaria.android.property.tzstaff.base.AppToolBarActivity;
import com.privaria.android.property.tzstaff.dao.ServiceDao;

/**
 * 转单原因
 */
public class ServiceChargeBackCauseActivity extends AppToolBarActivity {
    private EditText et_cause;
    private ServiceDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_charge_back_cause);
        et_cause = (EditText) findViewById(R.id.et_chargeback_cause);
        dao = new ServiceDao(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The spinner is cleared for every reply code; only code 3 closes the screen.
        showProgress(false);
        if (requestCode == 3) {
            MessageUtils.showShortToast(this, "转单成功");
            finish();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "转单原因";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.white_arrow_left_none);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public boolean setupToolBarRightText(TextView rightText) {
        rightText.setTextColor(Color.WHITE);
        rightText.setText("提交");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cause = et_cause.getText().toString().trim();
                // Whitespace-only input is empty after trim, so "   " shows the prompt and sends
                // nothing.
                if (TextUtils.isEmpty(cause)) {
                    MessageUtils.showShortToast(ServiceChargeBackCauseActivity.this, getString(R.string.please_enter_content));
                    return;
                }
                // The spinner stays until onRequestSuccess runs.
                showProgress(true);
                // If any of the four intent extras is missing, it reaches the DAO as null.
                dao.requestServiceChargeBack(getIntent().getStringExtra("repairDemandId"),
                        AppHolder.getInstance().getStaffInfo().getStaffId(), cause,
                        getIntent().getStringExtra("handleStatus"), getIntent().getStringExtra("acceptState"),
                        getIntent().getStringExtra("orderStatus"));
            }
        });
        return true;
    }
}
