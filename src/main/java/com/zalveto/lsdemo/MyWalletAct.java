/*
 * Shows the account balance and a paged, month-grouped list of transactions with pull-to-refresh.
 * loadWallet sends a page request through the shared MyWalletRequest, with this activity as
 * listener. onBean forwards the result as message 516, and handleMessage passes it to showWallet.
 * showWallet merges the page into walletBean, rebuilds walletItems through groupByMonth and hands
 * them to walletAdapter. Message 515 follows a request error and 517 means no further page; both
 * stop the refresh indicator.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.adapter.WalletAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.MyWalletRequest;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.MyWalletBean;
import com.zalveto.lsdemo.model.bean.WalletBean;
import com.zalveto.lsdemo.model.bean.WalletDealDetailBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletAct extends AbsActivity implements View.OnClickListener, BeanListener {

	// title bar
	private View backView;
	private TextView titleText;

	private TextView balanceText;// 账户余额

	private PullToRefreshListView walletList;

	

	private MyWalletRequest requestManager;

	private WalletAdapter walletAdapter;// 交易统计

	private LoadingDialog loadingDialog;

	private final String tag = "MyWalletAct";
	
	/**
	 * Holds every transaction received since the last refresh: the first page's bean is kept, and
	 * later pages' details are appended to its first account entry. It is null between a refresh
	 * and its reply.
	 */
	private MyWalletBean walletBean = new MyWalletBean();
	private List<WalletBean> walletItems = new ArrayList<WalletBean>();;

	
	/**
	 * Page number of the last page received. A pull-to-refresh resets it to 1, and loading more
	 * requests the next page; it advances when that page arrives.
	 */
	private int currentPage = 1;
	/**
	 * Page number sent with the latest request. It is kept apart from currentPage, so a failed
	 * request leaves currentPage unchanged.
	 */
	private int requestedPage = 1;

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// On a request error only the refresh indicator stops, so a later load-more asks for the
		// same page again.
		case 515:
			walletList.onRefreshComplete();
			break;
		case 516:
			walletList.onRefreshComplete();
			MyWalletBean bean = (MyWalletBean) msg.obj;
			showWallet(bean);
			break;
		case 517:
			hideLoading();
			walletList.onRefreshComplete();
			Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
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
	protected void onDestroy() {
		// Requests from loadWallet carry this same tag, so this cancels them by tag when the
		// screen is destroyed.
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.wallet_act);

		backView = findViewById(R.id.lsd_back_image);
		titleText = (TextView) findViewById(R.id.lsd_title_text);

		balanceText = (TextView) findViewById(R.id.wallet_item_deposit);

		walletList = (PullToRefreshListView) findViewById(R.id.wallet_list);
		setupPullLabels(walletList);
		walletList.setOnRefreshListener(new MyWalletRefreshListener(this));
		walletList.setEmptyView(findViewById(R.id.global_empty));

		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		titleText.setText("我的账户");
	}

	@Override
	protected void initData() {
		walletAdapter = new WalletAdapter(this, walletItems);
		walletList.setAdapter(walletAdapter);
		
		/*
		 *加载账户交易记录
		 **/
		loadWallet(true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lsd_back_image:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * load是否刷新请求
	 */
	void loadWallet(boolean pullToRefresh) {

		showLoading();

		// No more-request is sent once data is loaded and currentPage has reached totalPage. A
		// refresh always sends a request.
		if (!pullToRefresh && walletBean != null && walletBean.accountBalance.size() > 0
				&& currentPage == walletBean.page.totalPage) {
			// Example: with totalPage 3 and currentPage 3, a load-more lands here. Message 517
			// then hides the dialog opened above and shows the no-more-data toast, and no request
			// is sent.
			handler.sendEmptyMessage(517);
		} else {
			requestManager = MyWalletRequest.getInstance();
			requestManager.setListener(this);

			try {
				JSONObject paramsJo = new JSONObject();
				JSONObject pageJo = new JSONObject();

				paramsJo.put("accountId", AppConfig.sessionUserId);
				paramsJo.put("page", pageJo);

				// A refresh drops walletBean and the rows before sending, so showWallet treats the
				// reply as a fresh first page. A load-more asks for currentPage + 1, for example 3
				// after page 2 arrived.
				if (pullToRefresh) {
					currentPage = 1;
					requestedPage = 1;
					walletBean = null;
					walletItems.clear();
				} else {
					requestedPage = currentPage + 1;
				}

				pageJo.put("currentPage", requestedPage);
				pageJo.put("pageNumber", "10");

				// 获取交易明细
				ApiRequest request = new ApiRequest(1,
						AppConfig.dealDetailPageUrl, paramsJo, tag);
				requestManager.sendRequest(request);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加账户交易数据
	 */
	private void showWallet(MyWalletBean bean) {
		// Set before the empty check, so a page with no transactions still counts as received.
		currentPage = requestedPage;
		if (bean.accountBalance.size() == 0) {
			walletAdapter.setWalletBeans(walletItems);
			return;
		}
		// groupByMonth rebuilds the rows from the whole merged walletBean, so the old rows are
		// dropped first; without this every earlier page would appear twice.
		walletItems.clear();
		
		// Non-null means an earlier page exists, so this page's details are appended to it. Only
		// accountBalance.get(0) is read.
		if(walletBean != null){
			for(WalletDealDetailBean w : bean.accountBalance.get(0).dealDetailList){
				walletBean.accountBalance.get(0).dealDetailList.add(w);
			}

		} else {
			walletBean = bean;
		}
		// The balance comes from the bean kept from the first page after the last refresh, since
		// later pages only add details.
		balanceText.setText("" + walletBean.accountBalance.get(0).balance);

		groupByMonth(walletBean);

		walletAdapter.setWalletBeans(walletItems);
	}

	/**
	 * 按月分组交易信息
	 */
	@SuppressLint("DefaultLocale")
	private void groupByMonth(MyWalletBean walletBean) {

		// For each transaction in order, the first one seen in a month adds a header row (type 1,
		// carrying that transaction). Every transaction whose date contains that year-month is
		// then added as a type 0 row. Example: dates in March, March, February yield the March
		// header, both March rows, the February header and the February row.
		List<String> monthInList = new ArrayList<String>();

		int count = walletBean.accountBalance.get(0).dealDetailList.size();
		if (count > 0) {

			WalletBean itWalletBean = null;
			for (int j = 0; j < count; j++) {

				// month
				itWalletBean = new WalletBean();
				itWalletBean.type = 1;
				itWalletBean.walletDealDetailBean = walletBean.accountBalance.get(0).dealDetailList.get(j);
				itWalletBean.month = DateUtil.monthLabel(itWalletBean.walletDealDetailBean.date);
				itWalletBean.curMonth = DateUtil.yearMonth(itWalletBean.walletDealDetailBean.date);
				if (monthInList.contains(itWalletBean.month)) {
					continue;
				} else {
					// 加入存在集合
					monthInList.add(itWalletBean.month);
				}
				walletItems.add(itWalletBean);

				for (int i = 0; i < count; i++) {

					if (walletBean.accountBalance.get(0).dealDetailList.get(i).date
							.contains(itWalletBean.curMonth)) { // 寻找month的node

						WalletBean dealItem = new WalletBean();
						dealItem.type = 0;
						dealItem.walletDealDetailBean = walletBean.accountBalance.get(0).dealDetailList.get(i);
						walletItems.add(dealItem);

					}
				}
			}
		}

	}

	private void showLoading() {
		if (null == loadingDialog) {
			loadingDialog = LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void hideLoading() {
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	@Override
	public void onBean(BeanBase bean) {
		hideLoading();

		if (bean instanceof MyWalletBean) {
			postMessage(516, (MyWalletBean) bean);
		}

	}

	@Override
	public void onError(int errorCode, String errorDesc) {
		hideLoading();
		handler.sendEmptyMessage(515);
	}

}
