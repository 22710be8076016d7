/*
 * Shows an order's start and end points as markers on a Baidu map. initViews sets zoom level 14.
 * initData then reads an OrderDetailBean from the intent extra "bean", and addMarkers places a
 * start marker at (dlat, dlng) and an end marker at (flat, flng). The marker icons are instance
 * fields loaded from one drawable, and they are recycled in onDestroy after the map view is
 * destroyed. clearOverlay removes all overlays, and resetOverlay re-adds the two markers from the
 * same order.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalveto.lsdemo.model.bean.OrderDetailBean;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.ArrayList;

public class BaiduMapOverlayAct extends AbsActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {

	MapView mapView;
	BaiduMap baiduMap;
	private View backView;
	private TextView titleText;
	private TextView addressText;

	/**
	 * 逆地理编码解析的地址
	 */
	private ReverseGeoCodeResult reverseResult;

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 516:
			// Expects reverseResult to have been set by onGetReverseGeoCodeResult before message
			// 516 arrives.
			addressText.setText("上车地点-" + reverseResult.getAddress());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumapoverlay);
		initViews();
		initData();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Unlike onPause, the map view resumes before the activity's super call.
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		startIcon.recycle();
		endIcon.recycle();
		spareIcon.recycle();
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.driver_tool_money_back);
		titleText = (TextView) findViewById(R.id.money_title_center_text);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.driver_tool_activity_baidu_map);
		baiduMap = mapView.getMap();
		// 缩放地图
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14F);
		baiduMap.setMapStatus(u);
	}
	private OrderDetailBean orderDetail = new OrderDetailBean();
	@Override
	protected void initData() {
		titleText.setText("专属司机");
		// Replaces the default instance; addMarkers reads data.order from it, so the extra must
		// carry those nested fields.
		orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("bean");
		addMarkers();
	}

	GeoCoder geoCoder = null;

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		LogUtil.logError("map--", "------>>" + arg0);
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
		// Only stores the result; nothing in this class posts message 516.
		reverseResult = arg0;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.driver_tool_money_back:
			finish();
			break;
		}
	}

	/**
	 * Handles returned by addOverlay; currentMarker is only ever reset, by clearOverlay.
	 */
	private Marker startMarker, endMarker, currentMarker;

	/**
	 * Built when the instance is constructed, all three from the same drawable, and shared by the
	 * markers until onDestroy recycles them.
	 */
	BitmapDescriptor startIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.personal_icon_address);
	BitmapDescriptor endIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.personal_icon_address);
	BitmapDescriptor spareIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.personal_icon_address);

	/** 添加默认的定位点 */
	public void addMarkers() {
		LatLng marker_start = new LatLng(orderDetail.data.order.dlat,
				orderDetail.data.order.dlng);
		LatLng marker_end = new LatLng(orderDetail.data.order.flat,
				orderDetail.data.order.flng);

		// The start marker is draggable and has zIndex 9, so where the two markers overlap it
		// draws above the end marker at zIndex 5.
		MarkerOptions option = new MarkerOptions().position(marker_start)
				.icon(startIcon).zIndex(9).draggable(true);
		startMarker = (Marker) (baiduMap.addOverlay(option));
		option = new MarkerOptions().position(marker_end)
				.icon(endIcon).zIndex(5);
		endMarker = (Marker) (baiduMap.addOverlay(option));

		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(startIcon);
		giflist.add(endIcon);
	}

	/** 清除地图上覆盖物 */
	public void clearOverlay(View view) {
		// baiduMap.clear removes every overlay, so the marker fields are nulled rather than left
		// pointing at removed markers.
		baiduMap.clear();
		startMarker = null;
		endMarker = null;
		currentMarker = null;
	}

	/** 重置地图组建 */
	public void resetOverlay(View view) {
		// The view argument is ignored, so null is passed; the markers are rebuilt from the
		// orderDetail loaded in initData.
		clearOverlay(null);
		addMarkers();
	}
}
