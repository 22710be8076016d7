/*
 * Lets the user review a car pickup point on a Baidu map and hands it back to the caller. initData
 * reads a UnipueCarBean from the intent extra "bean", shows its start address and centres the map
 * on its start coordinates through moveToLocation. Each reverse-geocode result is kept in
 * reverseResult, and message 516 is posted so that handleMessage shows its address. The confirm
 * button copies that result's offset coordinates and address parts into the bean and finishes with
 * result code 131073. The header button re-centres the map on the bean's start point.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.util.CoordTransform;
import com.zalveto.lsdemo.util.LogUtil;

public class BaiduMapAct extends AbsActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {

	MapView mapView;
	BaiduMap baiduMap;
	private ImageView locationIcon;
	private Button leftButton;
	private TextView addressText;
	private Button confirmButton;
	/**
	 * 逆地理编码解析的地址
	 */
	private ReverseGeoCodeResult reverseResult;

	@Override
	protected void handleMessage(Message msg) {
		// Reads reverseResult, which onGetReverseGeoCodeResult sets just before posting 516, so
		// the text shows the latest result stored.
		switch (msg.what) {
		case 516:
			addressText.setText("上车地点-" + reverseResult.getAddress());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap);
		// initViews must run before initData, because initData writes to titleText and addressText
		// and moves baiduMap.
		initViews();
		initData();
	}

	private View titleBar;
	private TextView titleText;

	@Override
	protected void initViews() {
		titleBar = findViewById(R.id.driver_tool_money_back);
		titleText = (TextView) findViewById(R.id.money_title_center_text);
		leftButton = (Button) findViewById(R.id.baidu_map_header_left);
		addressText = (TextView) findViewById(R.id.baidu_map_address_input);
		confirmButton = (Button) findViewById(R.id.baidu_map_confirm);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.driver_tool_activity_baidu_map);
		locationIcon = (ImageView) findViewById(R.id.driver_tool_map_location_point);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
	}

	/**
	 * Replaced in initData by the bean from the intent, so the caller must supply the extra
	 * "bean"; this default instance is dropped at that point.
	 */
	private UnipueCarBean carBean = new UnipueCarBean();

	@Override
	protected void initData() {
		titleText.setText("专属司机");
		carBean = (UnipueCarBean) getIntent().getSerializableExtra("bean");
		if (!org.apache.commons.lang3.StringUtils.isEmpty(carBean.startAddress)) {
			addressText.setText("上车地点-" + carBean.startAddress);
		} else {
			addressText.setText("起始地点未找到");
		}
		moveToLocation(carBean.startLatitude, carBean.startLongitude);
		// Created after the first map move and registered for both geocode callbacks; onDestroy
		// releases it.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	GeoCoder geoCoder = null;

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map view is paused here, and destroyed in onDestroy, before the activity's own super
		// call runs.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		LogUtil.logError("map--", "------>>" + arg0);
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
		LogUtil.logError("map--", "------>>" + arg0.getAddress());
		// Stored before the message is posted so that handleMessage finds it; the text view is
		// updated through the handler rather than directly in this callback.
		reverseResult = arg0;
		handler.sendEmptyMessage(516);
	}

	double lastLatitude, lastLongitude;

	/** 地图移动到指定经纬度 */
	private void moveToLocation(double lat, double lon) {
		// Removes every overlay before re-centring.
		baiduMap.clear();
		// 纬度为0时使用默认位置
		if ((int) lat == 0) {
			// The (int) cast truncates, so any latitude strictly between -1 and 1 counts as zero;
			// for example 0.7 becomes 0, and the map centres on this default pair instead.
			lat = 40.007963;
			lon = 116.474184;
		}
		// Converts from the COMMON coordinate type into the map's coordinates, then centres there
		// at zoom 18.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);
		converter.coord(new LatLng(lat, lon));
		LatLng desLatLng = converter.convert();
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("gcj02");
		MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(desLatLng).zoom(18.0f).build());
		baiduMap.setMapStatus(msu);
	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		switch (arg0.getId()) {
		case R.id.driver_tool_money_back:
			finish();
			break;
		case R.id.baidu_map_header_left:
			// 回到起点位置
			moveToLocation(carBean.startLatitude, carBean.startLongitude);
			break;
		case R.id.baidu_map_confirm:
			// Without a reverse-geocode result the bean goes back unchanged. The offset helper
			// returns latitude at index 0 and longitude at index 1.
			if (reverseResult != null) {
				double[] doubles = CoordTransform
						.coordinateOffset(reverseResult.getLocation().latitude,
								reverseResult.getLocation().longitude);
				carBean.startLatitude = doubles[0];
				carBean.startLongitude = doubles[1];
				carBean.startName = reverseResult.getAddress();
				// Joined without separators in the order city, district, province, street, street
				// number; startName keeps the full formatted address.
				carBean.startAddress = reverseResult.getAddressDetail().city
						+ reverseResult.getAddressDetail().district
						+ reverseResult.getAddressDetail().province
						+ reverseResult.getAddressDetail().street
						+ reverseResult.getAddressDetail().streetNumber;
			}
			intent = new Intent(BaiduMapAct.this,
					ToolsApplyCarUniqueDriverActivityBak.class);
			intent.putExtra("bean", carBean);
			// The caller gets the bean, changed or not, under the extra "bean" with result code
			// 131073.
			setResult(131073, intent);
			finish();
			break;
		}
	}

	Runnable pendingTask = new ReverseGeoCodeTask(this);
}
