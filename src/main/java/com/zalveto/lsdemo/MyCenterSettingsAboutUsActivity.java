/*
 * Shows the about-us page: a title bar whose back button is wired to a separate listener object
 * built with this activity.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class MyCenterSettingsAboutUsActivity extends AbsActivity {

    @Override
    protected void handleMessage(Message msg) {
    }

    private View backButton;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate but still before setContentView, which is the last point at
        // which a feature request is accepted.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aty_my_centor_setting_aboutus);
        backButton = (View) findViewById(R.id.cl_msg_back);
        titleView = (TextView) findViewById(R.id.cl_msg_title);

        this.titleView.setText("关于我们");
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new AboutUsBackClickListener(this));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
