/*
 * Handles HomeAct's city switch dialog. Confirming sets AppConfig.cityCode to the offered city,
 * saves it under the "location_city" preference key and passes it to the current HomeFragment.
 * Cancelling only dismisses the dialog.
 */
package com.zalveto.lsdemo;

import android.view.View;

import com.zalveto.lsdemo.home.HomeFragment;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.OnDialogButtonClickListener;

class HomeCityDialogListener implements OnDialogButtonClickListener {

    final HomeAct activity;

    final private String city;

    HomeCityDialogListener(HomeAct activity,String city){
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_sure:
                activity.cityDialog.dismiss();
                AppConfig.cityCode = city;
                SpUtils.putString(activity.getApplicationContext(), "location_city", city);
                // Only a HomeFragment on screen is updated; other current fragments receive no
                // call.
                if (activity.currentFragment instanceof HomeFragment) {
                    ((HomeFragment)activity.currentFragment).onEventBusUpdateLocation(city);
                }
                break;
            case R.id.btn_dialog_cancel:

                activity.cityDialog.dismiss();

                break;
        }
    }
}
