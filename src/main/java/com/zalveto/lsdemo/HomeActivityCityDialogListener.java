/*
 * Handles HomeActivity's city switch dialog. Confirming makes the offered city current, saves it
 * under the "city" preference key and tells a shown HomeFragment2; cancelling only closes the
 * dialog.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.home.HomeFragment2;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class HomeActivityCityDialogListener implements OnDialogButtonClickListener {
    final HomeActivity activity;

    final private String city;

    HomeActivityCityDialogListener(HomeActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_sure:
                activity.cityDialog.dismiss();
                AppConfig.cityCode = city;
                SpUtils.putString(activity.getApplicationContext(), "city", city);
                // Only a HomeFragment2 on screen is told of the change. Any other current fragment
                // gets no call.
                if (activity.currentFragment instanceof HomeFragment2) {
                    ((HomeFragment2) activity.currentFragment).onEventBusUpdateLocation(city);
                }
                break;
            case R.id.btn_dialog_cancel:
                activity.cityDialog.dismiss();
                break;
        }
    }
}
