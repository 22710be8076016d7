/*
 * Parses the address search reply into the screen's address list and refreshes the adapter. On
 * success the list is cleared and refilled with one Place per place_data entry. A failed reply
 * only hides loading, and a null reply also shows a fixed toast.
 */
package com.zalveto.lsdemo;

import android.widget.Toast;

import com.zalveto.lsdemo.model.bean.AddressBean;
import com.zalveto.lsdemo.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchAddressResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final SearchAddressAct searchAddressAct;

	SearchAddressResponseListener(SearchAddressAct searchAddressAct) {
		this.searchAddressAct = searchAddressAct;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			searchAddressAct.hideLoading();
			if (response != null) {
				boolean success = response.getBoolean("success");
				if (success) {
					// The list is cleared before parsing. If an entry throws, the entries parsed
					// so far stay in the list and notifyDataSetChanged is skipped.
					searchAddressAct.addressList.clear();
					JSONArray jsonArray = response.getJSONObject("data").getJSONArray("place_data");
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							AddressBean.Place bean = new AddressBean.Place();
							// Typed getters require lng and lat to be numbers and area an int;
							// otherwise JSONException ends the loop in the catch.
							bean.setLng(jsonArray.getJSONObject(i).getDouble("lng"));
							bean.setArea(jsonArray.getJSONObject(i).getInt("area"));
							bean.setAddress(jsonArray.getJSONObject(i).getString("address"));
							bean.setLat(jsonArray.getJSONObject(i).getDouble("lat"));
							bean.setCity(jsonArray.getJSONObject(i).getString("city"));
							bean.setDisplayname(jsonArray.getJSONObject(i).getString("displayname"));
							searchAddressAct.addressList.add(bean);
						}
					}
					LogUtil.logError("SearchAddressAct", "---->>" + searchAddressAct.addressList.size());
					searchAddressAct.addressAdapter.notifyDataSetChanged();
				} else {
					searchAddressAct.hideLoading();
				}
			} else {
				searchAddressAct.hideLoading();
				Toast.makeText(searchAddressAct, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
