/*
 * Handles a tap in the city picker list, where rows from 1 map to the activity's city list after
 * sorting. With type 0 the chosen city is saved, a sticky location_success event is posted and the
 * screen closes. With type 1 the city is returned to the caller as the extra city with result code
 * 131073. Any other type value does nothing.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalveto.lsdemo.model.bean.CityBean;

import java.util.Collections;

import org.simple.eventbus.EventBus;

class LocationCityItemClickListener implements AdapterView.OnItemClickListener {
	final LocationCityAct locationCityAct;

	LocationCityItemClickListener(LocationCityAct locationCityAct) {
		this.locationCityAct = locationCityAct;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the located city, the list entries follow it
		if (locationCityAct.type == 0) {
			if (position == 0) {
				// A tap on row 0 is ignored while locating is false, so no city is saved or
				// returned in that state.
				if (!locationCityAct.locating) {
					return;
				}
				locationCityAct.saveLocationCity(locationCityAct.currentCity);
				EventBus.getDefault().postSticky("", "location_success");
				locationCityAct.finish();
			} else {
				// The list is sorted with cityComparator before indexing, so position - 1 follows
				// that order: position 3 picks the third city after sorting.
				Collections.sort(locationCityAct.cities, locationCityAct.cityComparator);
				CityBean cityBean = (CityBean) locationCityAct.cities.get(position - 1);
				if (TextUtils.isEmpty(cityBean.city)) {
					return;
				}
				locationCityAct.currentCity = cityBean.city;
				locationCityAct.saveLocationCity(locationCityAct.currentCity);
				EventBus.getDefault().postSticky("", "location_success");
				locationCityAct.finish();
			}
		} else if (locationCityAct.type == 1) {
			String city = null;

			if (position == 0) {
				if (!locationCityAct.locating) {
					return;
				}
				city = locationCityAct.currentCity;
			} else {
				Collections.sort(locationCityAct.cities, locationCityAct.cityComparator);
				CityBean cityBean = (CityBean) locationCityAct.cities.get(position - 1);
				// An empty city name leaves city null, but the result is still set and the screen
				// still closes; type 0 simply returns in that case.
				if (!TextUtils.isEmpty(cityBean.city)) {
					city = cityBean.city;
				}
			}

			Intent intent = new Intent(locationCityAct, SearchAddressAct.class);
			intent.putExtra("city", city);
			locationCityAct.setResult(131073, intent);
			locationCityAct.finish();
		}
	}
}
