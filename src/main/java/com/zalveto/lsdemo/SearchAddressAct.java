/*
 * Lets the user pick a place for one end of a car order. searchAddress sends the city and the
 * typed text as a POST, the results fill addressList, and a tapped row is written into the order
 * bean and returned to the caller. The city comes from the bean and falls back to 北京. The user can
 * change it through CarCityAct. When the bean has no located city but has a start point, a reverse
 * geocode of that point replaces it. A loading dialog covers each search until hideLoading is
 * called.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalveto.lsdemo.adapter.AddressAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.AddressBean;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address search of the car order: finds places in the chosen city and returns the "bean" extra with
 * the picked place as start (type 1) or end (type 2), under result code 131073.
 */
public class SearchAddressAct extends AbsActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnGetGeoCoderResultListener {
	/**
	 * Volley queue tag attached to every search request of this screen.
	 */
	private final String tag = "SearchAddressAct";
	private TextView cityText;
	private LoadingDialog loadingDialog;
	private UnipueCarBean carBean;
	/**
	 * Rows behind the list view. onItemClick indexes this list by the clicked position, so it must
	 * always match what the adapter shows.
	 */
	List<AddressBean.Place> addressList = new ArrayList<AddressBean.Place>();
	AddressAdapter addressAdapter;
	/**
	 * City used for searches and shown in cityText. It is overwritten by a CarCityAct pick or by a
	 * reverse geocode result.
	 */
	String city;
	GeoCoder geoCoder;
	/**
	 * Start point copied from the bean in initData. A latitude of exactly 0 counts as no point and
	 * skips the reverse geocode.
	 */
	double latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because initData writes into cityText and the title view.
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_search_address);
		findViewById(R.id.button_back).setOnClickListener(this);
		cityText = (TextView) findViewById(R.id.city_name_txt);
		cityText.setOnClickListener(this);
		((EditText) findViewById(R.id.edit_content)).addTextChangedListener(new SearchAddressTextWatcher(this));
		ListView listView = (ListView) findViewById(R.id.listview);
		addressAdapter = new AddressAdapter(this, addressList);
		listView.setAdapter(addressAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		// Every later step reads carBean, so this screen needs the "bean" extra from its caller.
		carBean = (UnipueCarBean) getIntent().getSerializableExtra("bean");
		((TextView) findViewById(R.id.text_title)).setText(carBean.type == 1 ? "出发地" : "目的地");
		city = StringUtils.isEmpty(carBean.locationCity) ? "北京" : carBean.locationCity;
		cityText.setText(city);
		latitude = carBean.startLatitude;
		longitude = carBean.startLongitude;
		geoCoder = GeoCoder.newInstance();
		// The listener is set before any lookup is queued, so a reverse geocode result always
		// reaches onGetReverseGeoCodeResult.
		geoCoder.setOnGetGeoCodeResultListener(this);
		// Without a located city, the city of the start point is looked up.
		if (StringUtils.isEmpty(carBean.locationCity) && latitude != 0) {
			// Queued on handler rather than run inline; it is needed only when the bean gave no
			// city.
			handler.post(new SearchAddressReverseGeoTask(this));
		}
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	/**
	 * Each call shows the dialog and queues one POST of userId, city and text. The same params
	 * object is passed as the sent body and as the last constructor argument, and the request is
	 * tagged with tag.
	 */
	void searchAddress(String city, String text) {
		showLoading();
		JSONObject params = new JSONObject();
		try {
			params.put("userId", AppConfig.sessionUserId);
			params.put("city", city);
			params.put("address", text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BZApplication.getInstance().addToRequestQueue(new SearchAddressSignedRequest(this, Method.POST, AppConfig.approveSearchAddressUrl,
				params, new SearchAddressResponseListener(this), new SearchAddressBackClickHandler(this), params), tag);
	}

	/**
	 * Creates the dialog once and reuses it, so repeated searches never stack dialogs.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Package-visible so the request callbacks can close the dialog. It does nothing when no
	 * dialog was ever shown.
	 */
	void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.city_name_txt:
			// Only the result code is checked on return. A CarCityAct result with code 131073 must
			// carry a "city" extra.
			startActivityForResult(new Intent(this, CarCityAct.class), 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 131073 is the same code this screen sets when it returns a place. Any other code, such
		// as a cancel, keeps the current city.
		if (resultCode == 131073) {
			city = data.getStringExtra("city");
			cityText.setText(city);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view has no header rows here, so position indexes addressList directly.
		AddressBean.Place place = addressList.get(position);
		// Type 1 fills the start fields. Every other type, not only 2, fills the end fields.
		if (carBean.type == 1) {
			carBean.startName = place.displayname;
			carBean.startAddress = place.address;
			carBean.startLatitude = place.lat;
			carBean.startLongitude = place.lng;
		} else {
			carBean.endName = place.displayname;
			carBean.endAddress = place.address;
			carBean.endLatitude = place.lat;
			carBean.endLongitude = place.lng;
		}
		Intent intent = new Intent(this, ToolsApplyCarUniqueDriverActivityBak.class);
		intent.putExtra("bean", carBean);
		// The edited bean goes back under "bean" with result code 131073, and the screen closes.
		setResult(131073, intent);
		finish();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null address detail or an empty city keeps the current city. Otherwise the name loses
		// its last character through AppUtils.removeLastChar before it is shown and used for
		// searching.
		if (result.getAddressDetail() != null && !StringUtils.isEmpty(result.getAddressDetail().city)) {
			city = AppUtils.removeLastChar(result.getAddressDetail().city);
			cityText.setText(city);
		}
	}
}
