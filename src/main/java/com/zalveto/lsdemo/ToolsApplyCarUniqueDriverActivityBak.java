/*
 * Drives a ride-request screen: the user picks a taxi or special-car tab, a departure time, and
 * start and end addresses, sees a price estimate, then submits an order. Address picks come back
 * through onActivityResult, which stores the returned bean and posts handler messages that refresh
 * the views. Once both address texts are filled, updateSubmitState sends an address lookup; the
 * first place's area feeds requestPrice, and that reply is posted as message 517 to show the
 * price. The shared order bean carries coordinates and names through these steps and into the
 * create-order request. A successful reply saves the order id in preferences and opens the calling
 * screen, and onResume greys the submit button whenever a saved id exists.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.zalveto.lsdemo.model.AddressModel;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.PriceModel;
import com.zalveto.lsdemo.model.StartCarModel;
import com.zalveto.lsdemo.model.bean.AddressBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.ModelPriceBean;
import com.zalveto.lsdemo.model.bean.PriceBean;
import com.zalveto.lsdemo.model.bean.StartCarBean;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.service.LocationHelper;
import com.zalveto.lsdemo.util.ClickThrottle;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in initData as the listener of all three model singletons, so onBean and onError
 * receive every reply, and the bean's runtime type decides which step of the flow runs next.
 */
public class ToolsApplyCarUniqueDriverActivityBak extends AbsActivity implements View.OnClickListener,BeanListener {
	
	private final String TAG = ToolsApplyCarUniqueDriverActivityBak.class.getSimpleName();

	private View backButton;
	private TextView titleView;
	private TextView orderListView;
	
	private TextView cityView;
	TextView timeView;
	TextView startView;
	
	private TextView mapButton;
	private TextView endView;
	
	private TextView priceView;

	private LocationHelper locationService;
	
	TabHost tabHost;
	/**
	 * Tab tags used only when adding the two tabs in initViews; the tabs get empty indicators and
	 * are switched through the radio group instead.
	 */
	private final String TAB_TAXI = "taxi";
	private final String TAB_CAR = "car";
	private RadioGroup radioGroup;
	
	Button submitButton;
	
	private LoadingDialog loadingDialog;

	/**
	 * Request codes let onActivityResult tell which picker returned; the map picker reuses the
	 * start-address refresh because it changes the start point.
	 */
	private final int REQUEST_START = 10001;
	private final int REQUEST_END = 10002;
	private final int REQUEST_MAP = 10003;
	
	/**
	 * Only 1 or 2 select a rule/require_level pair in requestPrice and submitOrder; 1 also makes
	 * onBean read the "600" entry of the price reply, and any other value makes it read "100".
	 */
	int serviceType = 1;
	/**
	 * Replaced wholesale by the bean returned from the search or map screen, so every field set
	 * earlier must travel through those screens and back.
	 */
	UnipueCarBean order = new UnipueCarBean();
	String defaultCity = null;
	/**
	 * Null or empty sends type 0 with submitOrder; any other text sends type 1.
	 */
	String departureTime = null;
	
	private AddressModel placeModel;
	private PriceModel priceModel;
	private StartCarModel orderModel;
	
	private String applyId;
	
	View hiddenTrigger;
	
	private boolean initialized = false;
	private int state = 0;
	boolean isFirst = true;
	
	/**
	 * Runs on the handler thread, so view updates requested from callbacks are applied here rather
	 * than where the message was posted.
	 */
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 514: // start address selected
			hideLoading();
			startView.setText(order.startName);
			updateSubmitState();
			break;
		case 516: // end address selected
			endView.setText(order.endName);
			updateSubmitState();
			break;
		case 517: // price estimate received
			ModelPriceBean priceBean = (ModelPriceBean) (msg.obj);
			priceView.setText(priceBean.price + "");
			break;
		// Stops location updates and detaches the listener; startLocating re-attaches it before
		// locating again.
		case 518: // location finished
			locationService.unregisterListener(locationListener);
			locationService.stopLocation();
			break;
		case 519: // show located city
			// The check keeps the default city text when no located city has been stored yet.
			if(!org.apache.commons.lang3.StringUtils.isEmpty(order.locationCity)){
				cityView.setText(order.locationCity);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// A saved order id from an earlier successful submit greys the button; updateSubmitState
		// can make it focusable again but does not change the background back.
		if(hasOrder()){
			submitButton.setFocusable(false);
			submitButton.setFocusableInTouchMode(false);
			submitButton.setBackground(getResources().getDrawable(R.drawable.btn_gray));
		}
		// Each return to the screen refreshes the city label from whatever city the order bean
		// holds.
		handler.sendEmptyMessage(519);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_tools_apply_car_unique_driverbak);
		backButton=findViewById(R.id.title_bar_back);
		titleView=(TextView) findViewById(R.id.main_title_txt);
		orderListView=(TextView) findViewById(R.id.main_title_right1);
		
		cityView=(TextView) findViewById(R.id.city_name_txt);
		timeView=(TextView) findViewById(R.id.item_car_start_time_txt);
		startView=(TextView) findViewById(R.id.item_car_start_txt);
		
		mapButton=(TextView) findViewById(R.id.item_car_start_map_btn);
		endView=(TextView) findViewById(R.id.item_car_end_txt);
		
		priceView = (TextView) findViewById(R.id.item_car_price_txt);
		
		submitButton = (Button) findViewById(R.id.item_car_submit_btn);
		
		hiddenTrigger = (View) findViewById(R.id.trigger_hidden);
		
		tabHost=(TabHost) findViewById(android.R.id.tabhost);
		// setup() is needed before addTab because the TabHost is looked up by id rather than
		// supplied by a TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec(TAB_TAXI).setContent(R.id.car_taxi_layout).setIndicator(""));
		tabHost.addTab(tabHost.newTabSpec(TAB_CAR).setContent(R.id.car_unique_layout).setIndicator(""));
		radioGroup=(RadioGroup)findViewById(R.id.car_tab_button);
		radioGroup.setOnCheckedChangeListener(new CarTabCheckListener(this));
		
		// A stored value equal to neither type leaves no tab checked by this code; only an empty
		// value falls back to the taxi tab.
		if(!TextUtils.isEmpty(AppConfig.selectedAddress)){
			if(AppConfig.selectedAddress.equals(AppConfig.taxiType)){
				radioGroup.check(R.id.car_taxi_btn);
			}else if(AppConfig.selectedAddress.equals(AppConfig.specialCarType)){
				radioGroup.check(R.id.car_unique_btn);
			}
		}else{
			radioGroup.check(R.id.car_taxi_btn);
		}
		
		backButton.setOnClickListener(this);
		orderListView.setOnClickListener(this);
		
		timeView.setOnClickListener(this);
		startView.setOnClickListener(this);
		
		mapButton.setOnClickListener(this);
		endView.setOnClickListener(this);
		
		submitButton.setOnClickListener(new CarActionClickListener(this));

	}
	
	@Override
	protected void initData() {
		// Default city used by updateSubmitState for the address lookup that resolves the city
		// area for pricing.
		defaultCity = "北京";
		applyId = this.getIntent().getStringExtra("apply_id");
		
		titleView.setText("专属司机");
		orderListView.setText("打车记录");
		cityView.setText("北京");
		
		backButton.setVisibility(View.VISIBLE);
		
		// Reuses the application-wide location helper when one exists; otherwise this screen
		// creates its own from the application context.
		locationService = ((BZApplication) getApplication()).serviceManager;
		if(locationService == null){
			locationService = new LocationHelper(getApplicationContext());
		}
		locationService.registerListener(locationListener);
		
		// Options are set before any call to startLocating, so the first fix already uses high
		// accuracy and returns address details.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		option.setIsNeedLocationDescribe(true);
		option.setNeedDeviceDirect(true);
		locationService.setOption(option);
		
		CarLoadThread carLoadThread = new CarLoadThread(this);
		carLoadThread.start();
		
		// The models are shared singletons; setting the listener here routes their replies to this
		// activity.
		placeModel=AddressModel.getInstance();
		placeModel.setListener(this);
		
		priceModel=PriceModel.getInstance();
		priceModel.setListener(this);
		
		orderModel=StartCarModel.getInstance();
		orderModel.setListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.main_title_right1:
			startActivity(new Intent(ToolsApplyCarUniqueDriverActivityBak.this,TaxiOrderListAct.class));
			break;
		case R.id.item_car_start_time_txt:
			showTimePicker();
			break;
		case R.id.item_car_start_txt:
			openAddressSearch(REQUEST_START,1);
			break;
		case R.id.item_car_start_map_btn:
			Intent mapIntent = new Intent(ToolsApplyCarUniqueDriverActivityBak.this,BaiduMapAct.class);
			mapIntent.putExtra("bean", order);
			startActivityForResult(mapIntent,REQUEST_MAP);
			break;
		case R.id.item_car_end_txt:
			openAddressSearch(REQUEST_END,2);
			break;
		case R.id.item_car_submit_btn:
			// Rapid repeat taps on the submit button are filtered by view id so one press does not
			// send several create-order requests.
			if(!ClickThrottle.shouldThrottle(v.getId())){
				submitOrder();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Called after each address pick, so the price is re-estimated whenever either end changes,
	 * but only once both texts are non-empty.
	 */
	final void updateSubmitState(){
		if(!TextUtils.isEmpty(startView.getText().toString())&&!TextUtils.isEmpty(endView.getText().toString())){
			submitButton.setFocusable(true);
			submitButton.setFocusableInTouchMode(true);
			if(!org.apache.commons.lang3.StringUtils.isEmpty(defaultCity)){
				loadPlaceInfo(defaultCity);
			}
		}
	}
	
	/**
	 * Searches a fixed address keyword in the given city; the reply arrives in onBean as an
	 * AddressBean, whose first place's area becomes the order's city area.
	 */
	private void loadPlaceInfo(String cityName){
		JSONObject params = new JSONObject();
    	try {
			params.put("userId", AppConfig.sessionUserId);
			params.put("city", cityName);
			params.put("address", "中心");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	ApiRequest request = new ApiRequest(1,AppConfig.approveSearchAddressUrl,params,TAG);
		placeModel.sendRequest(request);
	}
	
	/**
	 * Depends on order.cityArea having been set by the address reply; coordinates come straight
	 * from the order bean returned by the pickers.
	 */
	private void requestPrice(){
		JSONObject params = new JSONObject();
		
    	try {
    		params.put("userId", AppConfig.sessionUserId);
    		params.put("flng", order.startLongitude);
    		params.put("flat", order.startLatitude);
    		params.put("tlng", order.endLongitude);
    		params.put("tlat", order.endLatitude);
    		params.put("cityid", order.cityArea);
    		if(serviceType == 1){
    			params.put("rule", "301");
        		params.put("require_level", "600");
    		}else if(serviceType == 2){
    			params.put("rule", "201");
        		params.put("require_level", "100");
    		}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	ApiRequest request = new ApiRequest(1,AppConfig.priceEstimateUrl,params,TAG);
		priceModel.sendRequest(request);
	}
	
    /**
     * Validation reads the visible texts, not the bean fields; the loading dialog shown here is
     * dismissed by onBean or onError.
     */
    final void submitOrder(){
    	if(TextUtils.isEmpty(startView.getText().toString())){
    		Toast.makeText(ToolsApplyCarUniqueDriverActivityBak.this, "请填写出发地", Toast.LENGTH_SHORT).show();
    	}else if(TextUtils.isEmpty(endView.getText().toString())){
    		Toast.makeText(ToolsApplyCarUniqueDriverActivityBak.this, "请填写目的地", Toast.LENGTH_SHORT).show();
    	}else{
    		showLoading();
    		JSONObject params = new JSONObject();
        	try {
        		params.put("userId", AppConfig.sessionUserId);
        		params.put("id", applyId);
        		if(serviceType == 1){
        			params.put("rule", "301");
            		params.put("require_level", "600");
        		}else if(serviceType == 2){
        			params.put("rule", "201");
            		params.put("require_level", "100");
        		}
        		params.put("city", order.cityArea);
        		if(org.apache.commons.lang3.StringUtils.isEmpty(departureTime)){
        			params.put("type", 0);
        		}else{
        			params.put("type", 1);
        		}
        		// A null departureTime makes JSONObject.put drop this key instead of sending a
        		// null value.
        		params.put("departure_time", departureTime);
        		params.put("flng", order.startLongitude);
        		params.put("flat", order.startLatitude);
        		params.put("start_name", order.startName);
        		params.put("start_address", order.startAddress);
        		params.put("tlng", order.endLongitude);
        		params.put("tlat", order.endLatitude);
        		params.put("end_name", order.endName);
        		params.put("end_address", order.endAddress);
        		params.put("app_time", DateUtil.now());
			} catch (Exception e) {
				e.printStackTrace();
			}
        	ApiRequest request = new ApiRequest(1,AppConfig.createOrderUrl,params,TAG);
        	orderModel.sendRequest(request);
    	}
    }
    
    /**
     * Unregistering first keeps the same listener from being attached twice when locating is
     * restarted.
     */
    final void startLocating(){
    	locationService.unregisterListener(locationListener);
    	locationService.registerListener(locationListener);
    	locationService.startLocation();
    }
    
    /**
     * The dialog is created once and reused; the isShowing check avoids stacking show calls while
     * a request is pending.
     */
    private void showLoading(){
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.create(this);
		}
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}

	final void hideLoading(){
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
	}
	
	private void openAddressSearch(int request, int type){
		order.type = type;
		Intent intent = new Intent(this,SearchAddressAct.class);
		intent.putExtra("bean", order);
		startActivityForResult(intent, request);
	}

	
	
	private boolean hasOrder(){
		// Any non-empty stored id counts as an existing order, which is what greys the submit
		// button in onResume.
		return !org.apache.commons.lang3.StringUtils.isEmpty(SpUtils.getString(getApplicationContext(), "orderID"));
	}

	/**
	 * Stores the order id and the service type as text under fixed preference keys, the id being
	 * what hasOrder checks.
	 */
	private void saveOrderInfo(String orderID,String departureTime){
		SpUtils.putString(getApplicationContext(), "orderID",orderID);
		SpUtils.putString(getApplicationContext(), "carType", serviceType+"");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this result code is treated as a successful pick, and its data is then assumed to
		// carry a "bean" extra.
		if(resultCode == 131073){
			order = (UnipueCarBean) data.getSerializableExtra("bean");
			if(requestCode == REQUEST_START){
				handler.sendEmptyMessage(514);
			}else if(requestCode == REQUEST_END){
				handler.sendEmptyMessage(516);
			}else if(requestCode == REQUEST_MAP){
				handler.sendEmptyMessage(514);
			}
		}
		// Runs for every returned result, including cancelled ones.
		hiddenTrigger.performClick();
	}
	
	 private com.dong.pickerview.OptionsPickerView timePicker;
	 CarTimeOption dayOptionToday;
	 CarTimeOption dayOptionTomorrow;
	 CarTimeOption dayOptionAfter;
		
	 ArrayList<CarTimePickerItem> timeOptions = new ArrayList<CarTimePickerItem>();
	 ArrayList<ArrayList<String>> dateOptions = new ArrayList<ArrayList<String>>();
	 ArrayList<ArrayList<ArrayList<String>>> hourOptions = new ArrayList<ArrayList<ArrayList<String>>>();
	 /**
	  * Builds a three-level picker: day, then an hour list for that day, then a minute list for
	  * each hour. The lists are cleared first so reopening the picker does not append duplicates.
	  * Index i of each day's hour list must match index i of that day's minute container. That is
	  * why today's leading "现在" entry is paired with the container added before the hour loop.
	  */
	 private void showTimePicker(){
			timeOptions.clear();
			dateOptions.clear();
			hourOptions.clear();
			dayOptionToday = new CarTimeOption(this, DateUtil.dateAfterDays(0),"今天");
			dayOptionTomorrow = new CarTimeOption(this, DateUtil.dateAfterDays(1),"明天");
			dayOptionAfter = new CarTimeOption(this, DateUtil.dateAfterDays(2),"后天");
			
			timePicker = new com.dong.pickerview.OptionsPickerView(this);
			timeOptions.add(new CarTimePickerItem(this, 0, dayOptionToday.getValue(), "1", "1"));
			timeOptions.add(new CarTimePickerItem(this, 1, dayOptionTomorrow.getValue(), "2", "2"));
			timeOptions.add(new CarTimePickerItem(this, 2, dayOptionAfter.getValue(), "3", "3"));
			
			ArrayList<String> minuteOptionsToday = new ArrayList<String>();
			ArrayList<String> hourOptionsTomorrow = new ArrayList<String>();
			ArrayList<String> minuteOptionsTomorrow = new ArrayList<String>();
			
			ArrayList<ArrayList<String>> minuteOptionsTodayContainer = new ArrayList<ArrayList<String>>();
			ArrayList<ArrayList<String>> minuteOptionsTomorrowContainer = new ArrayList<ArrayList<String>> ();
			ArrayList<ArrayList<String>> minuteOptionsAfterContainer = new ArrayList<ArrayList<String>> ();

			List<String> hourOptionsTodayTemp = DateUtil.hourOptions(true);
			minuteOptionsToday.add("现在");
			ArrayList<String> model = new ArrayList<String>();
			for (int i = 0; i < DateUtil.minuteOptions(false, 0).size(); i++) {
				model.add(DateUtil.minuteOptions(false, 0).get(i));
			}
			minuteOptionsTodayContainer.add(model);
			
			for (int i = 0; i < hourOptionsTodayTemp.size(); i++) {
				minuteOptionsToday.add(hourOptionsTodayTemp.get(i));
				ArrayList<String> m = new ArrayList<String>();
				// Each hour entry must start with two digits; for example an entry beginning "09"
				// yields 9, which selects the minute list for that hour.
				int hour = Integer.parseInt(hourOptionsTodayTemp.get(i).substring(0, 2));
				for (int j = 0; j < DateUtil.minuteOptions(true, hour).size(); j++) {
					m.add(DateUtil.minuteOptions(true, hour).get(j));
				}
				minuteOptionsTodayContainer.add(m);
			}
			List<String> hourOptionsTomorrowTemp = DateUtil.hourOptions(false);
			for (int i = 0; i < hourOptionsTomorrowTemp.size(); i++) {
				hourOptionsTomorrow.add(hourOptionsTomorrowTemp.get(i));
				ArrayList<String> m = new ArrayList<String>();
				// Tomorrow and the day after share one hour list shape and the same minute list
				// for every hour, built from minuteOptions(true, 25).
				for (int j = 0; j < DateUtil.minuteOptions(true, 25).size(); j++) {
					m.add(DateUtil.minuteOptions(true, 25).get(j));
				}
				minuteOptionsTomorrowContainer.add(m);
			}
			List<String> hourOptionsAfterTemp = DateUtil.hourOptions(false);
			for (int i = 0; i < hourOptionsTomorrowTemp.size(); i++) {
				minuteOptionsTomorrow.add(hourOptionsAfterTemp.get(i));
				ArrayList<String> m = new ArrayList<String>();
				for (int j = 0; j < DateUtil.minuteOptions(true, 25).size(); j++) {
					m.add(DateUtil.minuteOptions(true, 25).get(j));
				}
				minuteOptionsAfterContainer.add(m);
			}
			
			dateOptions.add(minuteOptionsToday);
			dateOptions.add(hourOptionsTomorrow);
			dateOptions.add(minuteOptionsTomorrow);
			
			hourOptions.add(minuteOptionsTodayContainer);
			hourOptions.add(minuteOptionsTomorrowContainer);
			hourOptions.add(minuteOptionsAfterContainer);
			
			// Passing linked options makes the second and third wheels follow the chosen day and
			// hour; selection 0,0,0 starts on today's first entry.
			timePicker.setPicker(timeOptions, dateOptions, hourOptions, true);
			timePicker.setTitle("");
			timePicker.setCyclic(false, false, false);
			timePicker.setSelectOptions(0, 0, 0);
			timePicker.setOnoptionsSelectListener(new CarTimePickListener(this));
			timePicker.show();
		}
    
	/**
	 * A field initializer runs before onCreate, so the listener exists when initData registers it.
	 */
	private BDLocationListener locationListener = new LocationReceiver(this);

	/**
	 * Every reply first dismisses the loading dialog, even when it belongs to the background
	 * address or price step.
	 */
	@Override
	public void onBean(BeanBase bean) {
		hideLoading();
		if(bean instanceof AddressBean){
			AddressBean addressBean=(AddressBean) bean;
			// An empty or missing place list ends the chain here, so no price is requested and the
			// price text stays as it was.
			if(addressBean.data.place_data!=null && addressBean.data.place_data.size() >0){
				order.cityArea = addressBean.data.place_data.get(0).area+"";
				requestPrice();
			}
		}else if(bean instanceof PriceBean){
			PriceBean priceBean = (PriceBean) bean;
			JSONObject json = priceBean.response;
			try {
				if(json.getJSONObject("data") != null){
					JSONObject exp = null;
					// The key read here matches the require_level that requestPrice sent for the
					// same service type; a missing key throws JSONException, which is printed, and
					// no price message is posted.
					if(serviceType == 1){
						exp = json.getJSONObject("data").getJSONObject("600");
					}else{
						exp = json.getJSONObject("data").getJSONObject("100");
					}
					
					ModelPriceBean model = new ModelPriceBean();
					model.normal_unit_price=exp.getDouble("normal_unit_price");
					model.price=exp.getDouble("price");
					model.code=exp.getInt("code");
					model.start_price=exp.getDouble("start_price");
					model.name=exp.getString("name");
					// The price is shown through the handler as message 517 rather than set
					// directly here.
					postMessage(517, model);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else if(bean instanceof StartCarBean){
			StartCarBean startCar=(StartCarBean) bean;
			// Both a success flag and a non-empty order id are required before saving the id,
			// opening the calling screen and closing this one.
			if(startCar.success && !org.apache.commons.lang3.StringUtils.isEmpty(startCar.data.order.id)){
				order.orderID = startCar.data.order.id;
				saveOrderInfo(order.orderID,startCar.data.order.order_time);
				Intent detail = new Intent(ToolsApplyCarUniqueDriverActivityBak.this,CallingCarAct.class);
				detail.putExtra("bean", order);
				startActivity(detail);
				finish();
			}else{
				// The empty-string concatenation makes a null message display as "null" instead of
				// failing.
				Toast.makeText(ToolsApplyCarUniqueDriverActivityBak.this, startCar.message+"", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onError(int what, String errMsg) {
		hideLoading();
	}
	
}
