/*
 * Lets the user pick a city: a header shows the current city above a PinnedSectionListView of
 * cities grouped under the first letter of their pinyin. initData registers the location listener
 * and shows AppConfig.companyName, or 北京 plus a locate thread when that is empty. It then builds,
 * sorts and hands the city list to the adapter. handleMessage updates the header, code 514 with
 * currentCity and 515 with a failure text, and onStop removes the listener and stops location.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.zalveto.lsdemo.adapter.CityAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.CityComparator;
import com.zalveto.lsdemo.model.bean.CityBean;
import com.zalveto.lsdemo.service.LocationHelper;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.PinyinHelper;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class LocationCityAct extends AbsActivity implements View.OnClickListener {
	private View backButton;
	private TextView titleText;
	private PinnedSectionListView cityListView;
	private View headerView;
	TextView locationText;
	TextView locationStatusText;
	private CityAdapter cityAdapter;
	String[] cityNames;
	/**
	 * Starts empty for the adapter made in initViews; initData replaces it with the built and
	 * sorted list.
	 */
	List<CityBean> cities = new ArrayList<CityBean>();
	private PinyinHelper pinyinHelper;
	CityComparator cityComparator;
	boolean locating = true;
	String currentCity ="";
	/**
	 * Read from the intent extra type with default 0; in this class it is only logged.
	 */
	int type=0;
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 514:
			locationText.setText(""+currentCity);
			break;
		case 515:
			locationText.setText("");
			locationStatusText.setText("定位失败");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_loaction_city_layout);
		// initViews must run first, because initData writes to locationText and calls
		// cityAdapter.setData, both created in initViews.
		initViews();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Undoes the listener registration made in initData and stops updates once the screen is
		// no longer visible.
		locationService.unregisterListener(locationListener); // 注销掉监听
		locationService.stopLocation(); // 停止定位服务
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void initViews() {
		backButton = findViewById(R.id.back_search_goodslist_layout);
		titleText = (TextView) findViewById(R.id.title_text_view);
		cityListView = (PinnedSectionListView) findViewById(R.id.city_list_view);

		headerView = LayoutInflater.from(this).inflate(R.layout.item_location_city_list_header, cityListView, false);
		locationText = (TextView) headerView.findViewById(R.id.current_city_text);
		locationStatusText = (TextView) headerView.findViewById(R.id.location_status_text);
		// The header is added before setAdapter; older ListView versions accept addHeaderView only
		// before an adapter is set.
		cityListView.addHeaderView(headerView);
		cityAdapter = new CityAdapter(this, cities);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new LocationCityItemClickListener(this));
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("当前城市");
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		locationService = ((BZApplication) getApplication()).serviceManager;
		locationService.registerListener(locationListener); // 注册监听
		locationService.setOption(locationService.buildDefaultOption());

		type=getIntent().getIntExtra("type", 0);
		
		LogUtil.logError("dong--", "--->>"+type);
		currentCity=AppConfig.companyName;
		
		// StringUtils.isEmpty is true for null and for an empty string, and either one leads to
		// the 北京 default and a locate attempt.
		if (!org.apache.commons.lang3.StringUtils.isEmpty(currentCity)) {
			locationText.setText(""+currentCity);
		} else {
			locationText.setText("北京");
			LocationCityLocateThread thread = new LocationCityLocateThread(this);
			thread.start();
		}
		cityNames = LocationCityAct.this.getResources().getStringArray(R.array.cities);
		pinyinHelper = PinyinHelper.getInstance();
		cityComparator = new CityComparator();
		cities = buildCityList(cityNames);
		// Sorting follows the build, so CityComparator sets the final order rather than the build
		// order.
		Collections.sort(cities, cityComparator);
		cityAdapter.setData(cities);
		LogUtil.logError("dong--", cities.size() + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_search_goodslist_layout:
			finish();
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("DefaultLocale")
	private List<CityBean> buildCityList(String[] cityNames) {
		List<CityBean> cityBeans = new ArrayList<CityBean>();
		for (int i = 0; i < cityNames.length; i++) {
			String pinyin = pinyinHelper.toPinyin(cityNames[i]);
			// Each name must give a non-empty pinyin, since substring(0, 1) throws on an empty
			// string.
			String current_sortStr = pinyin.substring(0, 1).toUpperCase();
			LogUtil.logError("dong--", "-----pinyin>>"+pinyin);
			boolean isHasTitle = false;
			// pinyinStr collects the letters that already have a title; it is a field that is
			// never cleared, so letters stay seen across calls.
			if (!TextUtils.isEmpty(pinyinStr) && pinyinStr.contains(current_sortStr)) {
				isHasTitle = true;
			}
			if (!isHasTitle) {
				CityBean titleBean = new CityBean();
				titleBean.type=1;
				titleBean.sortLetters=current_sortStr;
				cityBeans.add(titleBean);
				pinyinStr += new StringBuffer().append(current_sortStr).toString();
				for (int j = 0; j < cityNames.length; j++) {
					String otherPinyin = pinyinHelper.toPinyin(cityNames[j]);
					String sortStr = otherPinyin.substring(0, 1).toUpperCase();
					if (sortStr.equals(current_sortStr)) {
						CityBean otherBean = new CityBean();
						otherBean.type=0;
						otherBean.city=cityNames[j];
						// 正则表达式，判断首字母是否是英文字母
						if (sortStr.matches("[A-Z]")) {
							otherBean.sortLetters=sortStr.toUpperCase();
						} else {
							otherBean.sortLetters="#";
						}
						cityBeans.add(otherBean);
					}
				}
			}
		}
		return cityBeans;
	}
	private String pinyinStr = "";
	private boolean unusedFlag = false;
	private int unusedCounter = 0;
	private long unusedTime = 0;
	/**
	 * 定位SDK监听函数
	 */
	private BDLocationListener locationListener = new LocationCityLocationListener(this);
	private LocationHelper locationService;

	final void startLocation() {
		locationService.startLocation(); // 定位SDK
	}
	void stopLocation() {
		locationService.stopLocation();
	}
	/**
	 * Stores the city under the location_city preference key.
	 */
	void saveLocationCity(String loaction){
		SpUtils.putString(getApplicationContext(), "location_city", loaction);
	}
}
