/*
 * Shows the list of cities grouped under section headers, with a header row at the top that shows
 * the current city. initData registers a location listener with the application's location helper
 * and fills the header from AppConfig.companyName. If that is empty, it shows a default city name
 * and starts a CarCityLoadThread. Either way it then requests all cities through CarCityModel. The
 * network result reaches onBean, which stores it in cityData and posts message 516, and
 * handleMessage then flattens it with buildCityList for the adapter. Messages 514 and 515 update
 * the header for a located city and for a failed location.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.adapter.CityAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.CarCityModel;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CarCityBean;
import com.zalveto.lsdemo.model.bean.CarCitysBean;
import com.zalveto.lsdemo.model.bean.CityBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.service.LocationHelper;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 当前所在城市 页面
 */
public class CarCityAct extends AbsActivity implements OnClickListener ,BeanListener{
	private final String tag = "CarCityAct";	
	private PinnedSectionListView cityListView;
	private TextView titleView;
	private CityAdapter adapter;
	private View backButton;
	private TextView locationText;
	private TextView locationErrorText;
	private View headerView;
	private CarCityModel cityModel;
	/**
	 * Set in onBean just before message 516 is posted, and read by handleMessage, so 516 must only
	 * follow a received CarCityBean.
	 */
	private CarCityBean cityData;
	/**
	 * The adapter is built on this initial empty list; each 516 replaces the whole list and passes
	 * the new one to the adapter.
	 */
	List<CityBean> cities = new ArrayList<CityBean>();
	private int type;
	private LocationHelper locationService;
	private LoadingDialog loadingDialog;
	/**
	 * Text shown by message 514; initData seeds it from AppConfig.companyName.
	 */
	String currentCity = "";

	
	@Override
	protected void handleMessage(Message msg) {
		// Dispatches the message codes this activity posts through its handler.
		switch (msg.what) {
		case 514:  
			// 定位城市成功
			locationText.setText("" + currentCity);
			break;
		case 515:  // 定位城市失败
			locationText.setText("");
			locationErrorText.setText("定位失败");
			break;
		case 516:  // 城市列表加载完成
			cities = buildCityList(cityData);
			adapter.setData(cities);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carcity);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {	
		backButton = findViewById(R.id.button_back);
		titleView = (TextView) findViewById(R.id.text_title);
		cityListView = (PinnedSectionListView) findViewById(R.id.listView_follow);
		// Inflated with the list as parent but not attached, so it gets the list's layout params;
		// it is then added once as a header, which scrolls with the rows.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.item_location_curcity, cityListView, false);
		locationText = (TextView) headerView.findViewById(R.id.location_text);
		locationErrorText = (TextView) headerView.findViewById(R.id.location_error_text);
		cityListView.addHeaderView(headerView);
		adapter = new CityAdapter(this, cities);
		cityListView.setAdapter(adapter);
		cityListView.setOnItemClickListener(new CarCityListClickListener(this));
		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("当前城市");
		backButton.setOnClickListener(this);

	}

	@Override
	protected void initData() {		
		// The location helper is shared from the application object, so the listener registered
		// here is removed again in onDestroy.
		locationService = ((BZApplication) getApplication()).serviceManager;
		locationService.registerListener(locationListener); // 注册监听
		locationService.setOption(locationService.buildDefaultOption());
		cityModel = CarCityModel.getInstance();
		cityModel.setListener(this);
		// Falls back to 0 when the intent carries no "type" extra.
		type = getIntent().getIntExtra("type", 0);
		LogUtil.logError("kai--", "--->>"+type);

		currentCity = AppConfig.companyName;
		// An empty company name triggers the default city text and the background load thread;
		// requestCities runs in both branches.
		if (!StringUtils.isEmpty(currentCity)) {
			locationText.setText("" + currentCity);
		} else {
			locationText.setText("北京");
			CarCityLoadThread thread = new CarCityLoadThread(this);
			thread.start();		
		}
		requestCities();

	}

	/**
	 * Starts location updates on the shared helper; results reach locationListener, which initData
	 * registered.
	 */
	final void startLocating() {
		locationService.startLocation();
	}

	@Override
	protected void onDestroy() {
		locationService.unregisterListener(locationListener);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			// 返回的处理
			finish();
			break;
		default:
			break;
		}
	}
	boolean ready = true;
	/**
	 * 定位SDK监听函数
	 */
	private BDLocationListener locationListener = new CityLocationListener(this);

	/**
	 * Posts an empty JSON body to the all-cities URL under this activity's tag; the result comes
	 * back to onBean or onError through the listener set in initData.
	 */
	private void requestCities() {
		showLoading();
		JSONObject paras = new JSONObject();
		ApiRequest request = new ApiRequest(1, AppConfig.cityAllUrl,
				paras, tag);
		cityModel.sendRequest(request);
	}

	@SuppressLint("DefaultLocale")
	private List<CityBean> buildCityList(CarCityBean carCityData) {
		List<CityBean> cityBeans = new ArrayList<CityBean>();
		if (carCityData.data.size() > 0) {
			for(int i =0; i< carCityData.data.size(); i++){
				CityBean city = new CityBean();
				city.type = 1;
				city.sortLetters = carCityData.data.get(i).name;
				cityBeans.add(city);	
				
				List<CarCitysBean> cityList =  carCityData.data.get(i).cities;	

				for(int j = 0; j < cityList.size(); j++){
					CityBean cityItem = new CityBean();
					cityItem.type = 0;
					cityItem.city = cityList.get(j).name;
					cityItem.cityID = cityList.get(j).cityid;
					cityBeans.add(cityItem);	
				}
			}
		}
		return cityBeans;
	}

	
	@Override
	public void onBean(BeanBase bean) {
		// The dialog is hidden for any bean, but only a CarCityBean updates the list; other types
		// are ignored.
		hideLoading();
		if(bean instanceof CarCityBean){
			cityData = (CarCityBean) bean;
			// The adapter update itself happens in handleMessage case 516.
			handler.sendEmptyMessage(516);	
		}
		
	}

	@Override
	public void onError(int what, String error) {
		// On failure only the dialog closes; the list keeps whatever it showed before.
		hideLoading();		
	}
	/**
	 * Creates the dialog lazily once and skips show() if it is already visible, so repeated
	 * requests never stack dialogs.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}		
	}
	
	private void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}		
	}

}
