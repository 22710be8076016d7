/*
 * Shows the taxi orders for AppConfig.sessionUserId in a pull-to-refresh list. onCreate runs
 * initViews and then initData. initData attaches the adapter and calls loadOrders, which shows a
 * loading dialog and sends the order-list request through TaxiOrderListModel, with this activity
 * as its listener. onBean and onError answer by posting 516 or 517 to the handler, and
 * handleMessage then closes the dialog and, on 516, gives the new orders to the adapter.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.adapter.TaxiOrderAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.TaxiOrderListModel;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.TaxiOrderDetailBean;
import com.zalveto.lsdemo.model.bean.TaxiOrderListBean;
import com.zalveto.lsdemo.model.bean.UnipueCarBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打车记录列表页
 */
public class TaxiOrderListAct extends AbsActivity implements
		View.OnClickListener , BeanListener{
	
	/**
	 * Passed as the last argument of every ApiRequest this page builds.
	 */
	private final String TAG = "TaxiOrderListAct";
	
	private TextView titleView;
	private PullToRefreshListView listView;
	private TaxiOrderAdapter adapter;
	
	private View backButton;
	private TextView callButton;

	private LoadingDialog loadingDialog;
	/**
	 * Created on the first tap of the call button and reused after that, so its listener is built
	 * only once.
	 */
	ConfirmDialog callDialog;
	
	// 网络请求相关字段
	private TaxiOrderListModel requestManager;
	
	/**
	 * The adapter is built with this list object. onBean later replaces the reference, so updates
	 * reach the adapter only through setData.
	 */
	List<TaxiOrderDetailBean> orders = new ArrayList<TaxiOrderDetailBean>();

	/**
	 * Each load ends in exactly one of the two codes, so the loading dialog opened by loadOrders
	 * is always closed here.
	 */
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		
		// 加载成功
		case 516:
			dismissLoading();
			// Passes the list that onBean just stored. A 517 leaves the rows the adapter already
			// shows.
			adapter.setData(orders);
			break;
		
		// 加载失败
		case 517:
			dismissLoading();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.taxi_order_list_activity);
		
		backButton = findViewById(R.id.btn_title_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		callButton = (TextView)findViewById(R.id.car_list_call_btn);
		
		listView = (PullToRefreshListView) findViewById(R.id.refreshListView);
		setupPullLabels(listView);
		// Both pull directions go to PullToRefreshListener, which is given this activity.
		listView.setOnRefreshListener(new PullToRefreshListener(this));
		listView.setEmptyView(findViewById(R.id.empty_view));
		// When the list has no rows, the library shows empty_view in its place.
		listView.setOnItemClickListener(new TaxiOrderItemClickListener(this));
		
		// 设置返回按钮
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		titleView.setText("打车记录");
	}
	
	/**
	 * Copies the id, both end points (latitude, longitude, name, address) and create_time field by
	 * field into a new UnipueCarBean. Nothing else is read from the order.
	 */
	UnipueCarBean convertToCarBean(TaxiOrderDetailBean bean){
		UnipueCarBean b = new UnipueCarBean();
		
		b.orderID = bean.order_id;
		
		b.startLatitude = bean.start_lat;
		b.startLongitude = bean.start_lng;
		b.startName = bean.start_name;
		b.startAddress = bean.start_address;
		
		b.endLatitude = bean.end_lat;
		b.endLongitude = bean.end_lng;
		b.endName = bean.end_name;
		b.endAddress = bean.end_address;
		
		b.creatTime = bean.create_time;
		
		return b;
	}

	@Override
	protected void initData() {
		// 设置适配器并加载数据
		adapter = new TaxiOrderAdapter(this, orders);
		// The adapter must be set before loadOrders runs, because the 516 handler calls
		// adapter.setData.
		listView.setAdapter(adapter);
		
		// The first load runs at once, so the page opens with the loading dialog showing.
		loadOrders(true);
	}

	/**
	 * 加载打车记录列表
	 */
	private void loadOrders(boolean resetPage) {
		// The dialog is shown before the request is built, so it also stays up if building the
		// JSON throws. In that case no request goes out and no 516 or 517 arrives.
		showLoading();
		
		// The listener is set again on every load, so the model's replies come back to this
		// activity's onBean and onError.
		requestManager = TaxiOrderListModel.getInstance();
		requestManager.setListener(this);
		
		try{
			JSONObject params = new JSONObject();
			params.put("userId", AppConfig.sessionUserId);
			// The query window is the pair of values DateUtil.dateBeforeDays returns for 30 and 0.
			params.put("start_date", DateUtil.dateBeforeDays(30));
			params.put("end_date", DateUtil.dateBeforeDays(0));
			// Always asks for page "1", whatever the caller passes as resetPage.
			params.put("pageno", "1");
			String url = AppConfig.orderListUrl;
			ApiRequest request = new ApiRequest(1, url, params, TAG);
			requestManager.sendRequest(request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			
			case R.id.btn_title_left:
				finish();
				break;
				
			// Any other clicked view id falls through the switch and does nothing.
			case R.id.car_list_call_btn:
				showCallDialog();
				break;
		}
	}
	
	private void showCallDialog(){
		if(callDialog == null){
			callDialog = ConfirmDialog.create(this, 2, new CallDialogClickListener(this));
		}
		callDialog.setTitle("4001234567");
		callDialog.setMessage("");
		callDialog.setPositiveText("呼叫");
		callDialog.setNegativeText("取消");
		
		// The isShowing check keeps a second tap from calling show on a dialog that is already
		// open. The texts above are still reset each time.
		if(!callDialog.isShowing()){
			callDialog.show();
		}
	}
	
	/**
	 * Creates the dialog lazily and reuses it for every later load.
	 */
	private void showLoading(){
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.create(this);
		}
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	/**
	 * Does nothing if showLoading never ran or the dialog is already closed.
	 */
	private void dismissLoading(){
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
	}

	/**
	 * 设置上拉下拉加载提示
	 */
	@Override
	public void setupPullLabels(PullToRefreshListView listView) {
		// The arguments (true, false) pick only the pull-down header. The next block uses (false,
		// true) for the pull-up footer.
		ILoadingLayout proxy = listView.getLoadingLayoutProxy(true, false);
		proxy.setPullLabel("下拉可以刷新");
		proxy.setRefreshingLabel("正在刷新...");
		proxy.setReleaseLabel("松开立即刷新");

		proxy = listView.getLoadingLayoutProxy(false, true);
		proxy.setPullLabel("上拉可以加载更多数据");
		proxy.setRefreshingLabel("正在加载...");
		proxy.setReleaseLabel("松开立即加载更多数据");
	}

	@Override
	public void onBean(BeanBase bean) {
		// Replies of any other bean type are ignored, so they post no message and leave the dialog
		// open.
		if(bean instanceof TaxiOrderListBean){
			TaxiOrderListBean b = (TaxiOrderListBean) bean;
			// The list is taken only from a reply without error, so the rows and orders stay alike.
			if(b.erron == 0){
				// Swaps in the reply's list before posting 516, so handleMessage reads the new
				// orders.
				orders = b.data.orders;
				handler.sendEmptyMessage(516);
			}
			else{
				handler.sendEmptyMessage(517);
			}
		}
	}

	@Override
	public void onError(int errorCode, String msg) {
		// Every failure is handled like an error reply: the dialog closes and the list keeps its
		// old rows.
		handler.sendEmptyMessage(517);
	}
}
