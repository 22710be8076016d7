/*
 * Turns a tap in the city list into a city name, returns it to the caller as this activity's
 * result, then closes the activity.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.CityBean;

class CarCityListClickListener implements AdapterView.OnItemClickListener {
    final CarCityAct activity;

    CarCityListClickListener(CarCityAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String cityName = null;
        // Row 0 is the located city and is ignored until ready is set. Other rows are offset by
        // one, so row 3 reads cities.get(2). An empty name leaves the activity open with no
        // result.
        if (position == 0) {
            if (!activity.ready) return;
            cityName = activity.currentCity;
        } else {
            cityName = ((CityBean) activity.cities.get(position - 1)).city;
        }
        if (!TextUtils.isEmpty(cityName)) {
            Intent intent = new Intent(activity, SearchAddressAct.class);
            intent.putExtra("city", cityName);
            activity.setResult(131073, intent);
            activity.finish();
        }
    }
}
