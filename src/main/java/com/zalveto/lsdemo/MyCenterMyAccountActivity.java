/*
 * Shows the account top-up screen: a title bar with its heading set in code, and a back button
 * that closes the activity.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 账户充值
 */
public class MyCenterMyAccountActivity extends AbsActivity implements View.OnClickListener{

    private TextView titleView;
    private View backButton;

    @Override
    protected void handleMessage(Message msg) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, since a window feature must be set
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_center_myaccount);

        // Uses the shared title-bar ids, so the layout must contain that bar, or the calls below
        // fail on null.
        backButton = (View) findViewById(R.id.cl_msg_back);
        titleView = (TextView) findViewById(R.id.cl_msg_title);

        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        this.titleView.setText("账户充值");
    }
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cl_msg_back:
            MyCenterMyAccountActivity.this.finish();
            break;
        }
    }
}
