/*
 * Drives the home screen: it shows the saved user's name, company, avatar and balance, a grid of
 * tool entries, grouped advertisement rows and splash images, and routes taps to city, login,
 * balance, approval and contacts screens. initData attaches observers built around the fragment
 * handler to the MenuCacheManager and BalanceCache singletons and fills the views from their
 * cached data. refreshUserInfo and loadSavedUser fire Volley requests tagged with tag, so onDetach
 * and onDestroy can cancel them. Messages 514, 515 and 516 on the handler become view updates in
 * handleMessage, and EventBus subscriptions exist only between onResume and onPause.
 */
package com.zalveto.lsdemo.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.HomeActivity;
import com.zalveto.lsdemo.LocationCityAct;
import com.zalveto.lsdemo.LoginActivity;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApprovalMainActivity;
import com.zalveto.lsdemo.ToolsContactsActivity;
import com.zalveto.lsdemo.WebViewLifeActivityBak;
import com.zalveto.lsdemo.adapter.ToolAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.BalanceCache;
import com.zalveto.lsdemo.model.MenuCacheManager;
import com.zalveto.lsdemo.model.bean.CurrentDataToWeb;
import com.zalveto.lsdemo.model.bean.HomeAdvertisementBean;
import com.zalveto.lsdemo.model.common.BalanceDao;
import com.zalveto.lsdemo.model.common.EntryAd;
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.model.common.EntryImages;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.AdvertisementRenderer;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment2 extends BaseRefreshFragment implements
		View.OnClickListener {
	/**
	 * Serves both as the log tag and as the Volley request tag that cancelRequests uses to drop
	 * this fragment's pending requests.
	 */
	private final String tag = "HomeFragment";
	private View rootView, cityLayout, balanceLayout, approvalLayout;
	private CircleImageView avatarView;
	private LinearLayout advertisementContainer;
	private ImageView contactsIcon;
	private TextView cityText, balanceText, companyText;
	TextView nameText, badgeText;
	/**
	 * Rebuilt from scratch by groupAdvertisements on each call and handed whole to
	 * AdvertisementRenderer.
	 */
	private List<HomeAdvertisementBean> advertisements = new ArrayList<HomeAdvertisementBean>();
	private BalanceCache accountCache;

	private PullToRefreshScrollView refreshScrollView;
	private MyGridView toolsGrid;
	private ToolAdapter toolsAdapter;
	private ContentObserver userObserver, accountObserver;
	private MenuCacheManager approvalModel;
	/**
	 * isFirstLoad stays true until the first 514 message and decides whether initData re-fetches
	 * user data when cached ads exist; loginChecked is set by refreshUserInfo and cleared by 514.
	 */
	private boolean isFirstLoad = true, loginChecked = false;

	/**
	 * Backs the tool grid; each cache reload replaces the list reference instead of refilling it,
	 * and the new list reaches the adapter through setData.
	 */
	List<EntryHome> approvalList = new ArrayList<EntryHome>();
	private List<EntryAd> lineList = new ArrayList<EntryAd>();
	private List<EntryImages> splashImages = new ArrayList<EntryImages>();

	// 当前分组的lineNo
	private int currentLine = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout params on the XML root are not resolved against
		// the container.
		rootView = inflater.inflate(R.layout.fragment_home4, null);
		cityLayout = rootView.findViewById(R.id.home_city_layout);
		cityText = (TextView) rootView.findViewById(R.id.home_city_text);
		companyText = (TextView) rootView.findViewById(R.id.home_company_text);
		contactsIcon = (ImageView) rootView.findViewById(R.id.home_top_right);
		avatarView = (CircleImageView) rootView.findViewById(R.id.user_avatar);
		nameText = (TextView) rootView.findViewById(R.id.user_name_text);
		balanceText = (TextView) rootView.findViewById(R.id.user_balance_text);
		balanceLayout = rootView.findViewById(R.id.my_balance);
		approvalLayout = rootView.findViewById(R.id.approval);
		badgeText = (TextView) rootView.findViewById(R.id.badge_text);
		toolsGrid = (MyGridView) rootView.findViewById(R.id.gridview_home);

		contactsIcon.setVisibility(View.VISIBLE);

		toolsGrid = (MyGridView) rootView.findViewById(R.id.gridview_home);
		advertisementContainer = (LinearLayout) rootView
				.findViewById(R.id.layout_advertisement);

		refreshScrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pull_refresh_scrollview);
		setupRefreshLabels(refreshScrollView);
		refreshScrollView.setOnRefreshListener(new HomeRefreshListener2(this));

		cityLayout.setVisibility(View.VISIBLE);
		cityText.setText(AppConfig.cityName);

		cityLayout.setOnClickListener(this);
		nameText.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		approvalLayout.setOnClickListener(this);
		contactsIcon.setOnClickListener(this);

		// The adapter starts with the empty approvalList; initData below swaps in the cached
		// entries.
		toolsAdapter = new ToolAdapter(approvalList, getActivity());
		toolsGrid.setAdapter(toolsAdapter);
		toolsGrid.setOnItemClickListener(new ItemClickListener(this));
		// initData needs every view above bound, including refreshScrollView and toolsAdapter,
		// because it may complete the refresh and set adapter data immediately.
		initData();

		// 注册广播
		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction(ActionNames.updateHomeApprovalNum); // 更新审批

		// loginReceiver already exists from its field initializer, which runs at construction; the
		// matching unregisterReceiver call is in onDestroy.
		getActivity().registerReceiver(loginReceiver, loginFilter);
		return rootView;
	}

	@Override
	public void onPause() {
		// While paused, the login_success and location_success subscribers get nothing; only
		// sticky events are picked up again by registerSticky in onResume.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		LogUtil.logInfo(tag, "---------->>>HomeFragment onResume()<<<------------");
		// registerSticky also delivers sticky events posted earlier, such as login_success sent
		// while another screen was in front.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	public void onDetach() {
		/**
		 * 取消首页所有的请求
		 */
		BZApplication.getInstance().cancelRequests(tag);
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		// Removes the observers that initData added to the MenuCacheManager and BalanceCache
		// singletons, so later cache changes no longer reach this fragment's handler.
		approvalModel.removeObserver(userObserver);
		accountCache.removeObserver(accountObserver);

		// Clears the shared image loader's disk cache, not just this fragment's images, each time
		// the fragment is destroyed.
		BZApplication.imageLoader.clearDiskCache();

		getActivity().unregisterReceiver(loginReceiver); // 解除注册
		// Cancels requests still queued under tag, so their response listeners are not delivered
		// to a destroyed fragment.
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();
	}

	/**
	 * Re-reads login state, asks the activity to rebuild its menu by broadcast, and, when a
	 * session user id is set, requests user info and company name; it ends by calling
	 * HomeActivity.onActivityResult directly with request code 100, the code used when launching
	 * LoginActivity.
	 */
	public void refreshUserInfo() {
		showLoginState();

		/**
		 * 赋值 刷新MainActivity的menu
		 */
		Intent i1 = new Intent(ActionNames.bzAppMenu);
		i1.putExtra("tag", tag);
		getActivity().sendBroadcast(i1);

		// Because loginChecked is set just before the test, the condition depends only on
		// AppConfig.sessionUserId being non-empty.
		loginChecked = true;

		if (loginChecked && !org.apache.commons.lang3.StringUtils.isEmpty(AppConfig.sessionUserId)) {
			fetchUserInfo();
			loadCompanyName(nameText, companyText);
		}
		((HomeActivity) getActivity()).onActivityResult(100, 300, null);
	}

	/**
	 * Reads the saved userid from preferences, not AppConfig.sessionUserId; with none it resets
	 * the header to placeholder text, a zero balance, the default avatar and a hidden badge,
	 * otherwise loadSavedUser takes over.
	 */
	public void showLoginState() {
		LogUtil.logError("dong++", "--------自动登录--------");

		String userId = SpUtils.getString(getActivity(), "userid");
		if (TextUtils.isEmpty(userId)) {
			companyText.setText("");
			nameText.setText("请登录");
			// Leaves the name tappable as a login prompt; onClick turns clickability off once a
			// session exists.
			nameText.setClickable(true);
			nameText.setFocusableInTouchMode(true);

			balanceText.setText("￥ 0.0");
			avatarView.setImageResource(R.drawable.common_default_photo);
			badgeText.setVisibility(View.GONE);
		} else {
			// 有user_id表示已经登陆过，默认优化成已经登录
			loadSavedUser();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_city_layout: // 点击切换城市
			getActivity().startActivity(
					new Intent(getActivity(), LocationCityAct.class));
			break;

		case R.id.user_name_text:
			// The name, balance and approval taps all require AppConfig.sessionUserId and
			// otherwise start LoginActivity with request code 100.
			if (TextUtils.isEmpty(AppConfig.sessionUserId)) {
				startActivityForResult(
						new Intent(getActivity(), LoginActivity.class), 100);
			} else {
				nameText.setClickable(false);
			}
			break;

		case R.id.my_balance:
			if (TextUtils.isEmpty(AppConfig.sessionUserId)) {
				startActivityForResult(
						new Intent(getActivity(), LoginActivity.class), 100);
			} else {
				// With a session but isLoggedIn false, the tap opens no screen and only sends the
				// account request through fetchAccountInfo.
				if (AppConfig.isLoggedIn) {
					Intent intent = new Intent(getActivity(),
							WebViewLifeActivityBak.class);
					// Title and URL are placed on the CurrentDataToWeb singleton before the
					// activity starts, not passed as intent extras.
					CurrentDataToWeb.getInstance().setTitle("");
					CurrentDataToWeb.getInstance().setUrl(AppConfig.balanceUrl);

					startActivity(intent);
				} else {// 如果没有加入公司 点击自己要弹窗
					fetchAccountInfo();
				}
			}

			break;

		case R.id.approval: // 点击我的审批
			if (TextUtils.isEmpty(AppConfig.sessionUserId)) {
				startActivityForResult(
						new Intent(getActivity(), LoginActivity.class), 100);
			} else {
				if (AppConfig.isLoggedIn) {
					Intent intent = new Intent(getActivity(),
							ToolsApprovalMainActivity.class);
					intent.putExtra("open_my_approval_frag", "wait");
					startActivity(intent);
				} else { // 如果没有加入公司 点击自己要弹窗
					fetchAccountInfo();
				}
			}
			break;

		case R.id.home_top_right:
			// Unlike the other cases, this one checks the saved userid preference rather than
			// AppConfig.sessionUserId.
			String userId = SpUtils.getString(getActivity()
					.getApplicationContext(), "userid");
			if (TextUtils.isEmpty(userId)) {
				// Posted as sticky under tag login_from_where, so a subscriber that registers
				// after LoginActivity starts still receives it.
				EventBus.getDefault().postSticky("login_from_home",
						"login_from_where");
				startActivityForResult(
						new Intent(getActivity(), LoginActivity.class), 100);
			} else {
				if (AppConfig.isLoggedIn) {
					getActivity().startActivity(
							new Intent(getActivity(),
									ToolsContactsActivity.class));
				} else {// 如果没有加入公司 点击自己要弹窗
					// Uses fetchBalance with -1 rather than fetchAccountInfo; both post to
					// userIsAddUrl but hand the result to different listeners.
					fetchBalance(-1);
				}
			}

			break;
		}
	}

	/**
	 * 登录成功后更新用户信息
	 * 
	 * @param message
	 */
	@Subscriber(tag = "login_success")
	public void onEventBusUpdateUserInfoWhenLogin(String message) {
		/**
		 * 取消注册，否则下次还能用用
		 */
		EventBus.getDefault().removeStickyEvent(String.class, "login_success");
		// Refills the header from saved preferences and triggers the balance broadcast and account
		// request; removing the sticky event first keeps onResume's registerSticky from replaying
		// it.
		loadSavedUser();
	}

	/**
	 * 更新默认城市
	 * 
	 * @param message
	 */
	@Subscriber(tag = "location_success")
	public void onEventBusUpdateLocation(String message) {
		/**
		 * 取消注册，否则下次还能用用
		 */
		EventBus.getDefault().removeStickyEvent(String.class,
				"location_success");
		// Shows the city saved in preferences under the key city, not AppConfig.cityName used when
		// the view was created.
		cityText.setText(SpUtils.getString(getActivity().getApplicationContext(),
				"city"));
	}

	/**
	 * Posts a body holding only userId to findUserUrl; the same JSONObject is also passed as the
	 * last constructor argument.
	 */
	private void fetchUserInfo() {
		JSONObject jsonObject_info = new JSONObject();
		try {
			jsonObject_info.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonRequest = new SignedJsonRequest(this, Request.Method.POST,
				AppConfig.findUserUrl, jsonObject_info, new UserPhotoListener(this),
				new ErrorBackTaskFourth(this), jsonObject_info);
		// DefaultRetryPolicy(30000, 1, 1) gives a 30 s first timeout and one retry; Volley adds
		// timeout times multiplier before retrying, so the retry waits up to 60 s.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
		BZApplication.getInstance().addToRequestQueue(jsonRequest, tag);
	}

	/**
	 * 加载头像
	 */
	final void loadAvatar() {
		// An empty user_photo preference shows the default drawable; otherwise the shared image
		// loader fetches the URL with the app's display options.
		String user_picture = SpUtils.getString(getActivity()
				.getApplicationContext(), "user_photo");
		if (TextUtils.isEmpty(user_picture)) {
			avatarView.setImageResource(R.drawable.common_default_photo);
		} else {
			BZApplication.imageLoader.displayImage(user_picture, avatarView,
					BZApplication.getDisplayOptions());
		}
	}

	/**
	 * Same userIsAddUrl request as fetchAccountInfo, but its result goes to
	 * CompanyContactsListener along with i, and errors go to ErrorBackTaskFifth.
	 */
	public void fetchBalance(int i) {
		JSONObject jsonObject_info = new JSONObject();
		try {
			jsonObject_info.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonRequest = new SignedJsonRequest(this, Request.Method.POST,
				AppConfig.userIsAddUrl, jsonObject_info,
				new CompanyContactsListener(this, i),
				new ErrorBackTaskFifth(this), jsonObject_info);
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
		BZApplication.getInstance().addToRequestQueue(jsonRequest, tag);
	}

	/**
	 * Uses the saved name and company when a name exists, else requests them; it requests user
	 * info only when no photo URL is saved. It then broadcasts bzAppBalance and calls
	 * fetchAccountInfo, so every call issues at least one request.
	 */
	private void loadSavedUser() {
		String name = SpUtils.getString(getActivity().getApplicationContext(),
				"name");
		String company = SpUtils.getString(getActivity()
				.getApplicationContext(), "company");
		String user_picture = SpUtils.getString(getActivity()
				.getApplicationContext(), "user_photo");
		if (TextUtils.isEmpty(name)) {
			loadCompanyName(nameText, companyText);
		} else {
			((HomeActivity) getActivity()).loadUserData();
			nameText.setText(name + "");
			companyText.setText(company + "");
		}

		if (TextUtils.isEmpty(user_picture)) {
			fetchUserInfo();
		} else {
			loadAvatar();
		}

		/**
		 * 获取总额
		 */
		Intent intentBalance = new Intent(ActionNames.bzAppBalance);
		intentBalance.putExtra("tag", tag);
		getActivity().sendBroadcast(intentBalance);

		/**
		 * 获取假钱
		 */
		fetchAccountInfo();
	}

	/*
	 * 获取公司名
	 */
	private void loadCompanyName(final TextView nameText,
			final TextView companyText) {
		// The parameters shadow the nameText and companyText fields; they are handed to
		// UserInfoListener2 with the company view first.
		JSONObject jsonObject_info = new JSONObject();
		try {
			jsonObject_info.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Built with UserInfoRequest rather than SignedJsonRequest, with UserInfoFallback
		// receiving errors.
		JsonObjectRequest jsonRequest = new UserInfoRequest(this, Request.Method.POST,
				AppConfig.userInfoUrl, jsonObject_info, new UserInfoListener2(this,
						companyText, nameText), new UserInfoFallback(this),
				jsonObject_info);
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
		BZApplication.getInstance().addToRequestQueue(jsonRequest, tag);
	}

	/**
	 * 直接在首页获取查询数据
	 */
	private void fetchAccountInfo() {
		JSONObject jsonObject_info = new JSONObject();
		try {
			jsonObject_info.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is the request behind the balance and approval taps when isLoggedIn is false;
		// CompanyJoinListener receives its result.
		JsonObjectRequest jsonRequest = new SignedJsonRequest(this,
				Request.Method.POST, AppConfig.userIsAddUrl, jsonObject_info,
				new CompanyJoinListener(this), new ErrorBackTaskFirst(this),
				jsonObject_info);
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
		BZApplication.getInstance().addToRequestQueue(jsonRequest, tag);
	}

	/**
	 * 请求总体统计数据
	 */
	public void fetchStatistics() {
		// Posts the userId body to approveTaxiCheckUrl; CarPermissionListener receives the result
		// and ErrorBackTaskSecond any error.
		JSONObject mJsonObjCarPermission = new JSONObject();
		try {
			mJsonObjCarPermission.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest aCarPermissionRequest = new SignedJsonRequest(this,
				Request.Method.POST, AppConfig.approveTaxiCheckUrl, mJsonObjCarPermission,
				new CarPermissionListener(this), new ErrorBackTaskSecond(this),
				mJsonObjCarPermission);
		aCarPermissionRequest
				.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
		BZApplication.getInstance().addToRequestQueue(aCarPermissionRequest,
				tag);
	}

	/**
	 * 请求待审批数据
	 */
	final void fetchApprovalList() {
		// Sends page 1, num 10, status 0 and approve_type 1 along with the userId;
		// UnreadCountListener receives the response.
		JSONObject jsonObject_info = new JSONObject();
		try {
			jsonObject_info.put("userId", AppConfig.sessionUserId);
			jsonObject_info.put("status", 0);
			jsonObject_info.put("page", 1);
			jsonObject_info.put("num", 10);
			jsonObject_info.put("approve_type", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonRequest = new SignedJsonRequest(this,
				Request.Method.POST, AppConfig.approveSearchUrl, jsonObject_info,
				new UnreadCountListener(this), new ErrorBackTaskThird(this),
				jsonObject_info);
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
		BZApplication.getInstance().addToRequestQueue(jsonRequest, tag);
	}

	private void groupAdvertisements(List<EntryAd> result) {
		// Callers must pass a non-empty list, since the log line below reads the last element and
		// would throw on an empty one.
		advertisements.clear();
		// 上一个值
		int currentLine2 = 0;

		// 根据lineNo分组
		LogUtil.logError("HomeFragment", "----->>" + result.size()
				+ "===" + result.get(result.size() - 1).lineNo);

		// A new group starts whenever an entry's lineNo differs from the previous group's, and
		// each group collects every entry in the whole list with that lineNo. Example: lineNo
		// values 1,1,2,3,3 give three rows holding 2, 1 and 2 ads; 1,2,1 also give three rows, the
		// first and third both holding the line-1 ads.
		for (int i = 0; i < result.size(); i++) {
			// Every lineNo must parse as an int, and a NumberFormatException is not caught in this
			// method; currentLine ends holding the last entry's value.
			currentLine = Integer.parseInt(result.get(i).lineNo);

			if (Integer.parseInt(result.get(i).lineNo) <= currentLine - 1
					&& currentLine != Integer.parseInt(result.get(
							result.size() - 1).lineNo)) {
				continue;
			}

			if (currentLine == currentLine2) {
				continue;
			}

			currentLine2 = currentLine;

			HomeAdvertisementBean advertisement = new HomeAdvertisementBean();
			List<EntryAd> advertisements2 = new ArrayList<EntryAd>();

			// 编辑组 并加入行中
			for (EntryAd adInfo : result) {
				if (Integer.parseInt(adInfo.lineNo) == currentLine) {
					advertisement.setLineNo(Integer.parseInt(adInfo.lineNo));
					advertisements2.add(adInfo);

					advertisement.setAdvertisements(advertisements2);
				}
			}

			// 所有的加入广告行
			advertisements.add(advertisement);

			LogUtil.logError(tag, "--------------");
		}

		/**
		 * 渲染广告行
		 */
		new AdvertisementRenderer().render(getActivity(),
				advertisementContainer, advertisements, tag);
	}

	@Override
	protected void handleMessage(Message msg) {
		// 514 and 515 both hide the activity's loading view and stop pull-to-refresh; only 514
		// reloads data from the cache, and 516 only updates the balance text.
		switch (msg.what) {
		case 514: // 通知刷新页面
			LogUtil.logError("dong--", "------^^^^^^------>>");
			((HomeActivity) getActivity()).hideLoading();
			// Once cleared, a later initData that finds cached ads skips refreshUserInfo and only
			// reloads the avatar.
			isFirstLoad = false;
			loginChecked = false;
			// 向后台请求到数据后停止下拉刷新控件
			stopRefresh();

			approvalList.clear();
			// The old list is emptied before the reference is replaced by a freshly loaded one
			// from MenuCacheManager.
			approvalList = approvalModel.loadHomeEntries(getActivity(), false);
			toolsAdapter.setData(approvalList);
			// 加载广告数据
			lineList.clear();

			lineList = approvalModel.loadAdEntries();
			if ((lineList != null) && (lineList.size() > 0)) {
				groupAdvertisements(lineList);
			}

			// 加载插屏数据
			/**
			 * 本地缓存图片
			 */
			splashImages.clear();
			splashImages = this.approvalModel.loadImageEntries();
			// The boot image is downloaded only when its URL differs from the saved one; see
			// cacheSplashImages.
			cacheSplashImages(splashImages);
			break;

		case 515: // 通知刷新页面出错
			((HomeActivity) getActivity()).hideLoading();
			// 向后台请求到数据后停止下拉刷新控件
			stopRefresh();
			break;

		case 516:
			// Reads the cached balance of the current session user; a missing record or an empty
			// balance shows ￥ 0.0.
			BalanceDao balanceDao = accountCache.select(getActivity(),
					AppConfig.sessionUserId, false);
			if ((balanceDao != null)
					&& (!TextUtils.isEmpty(balanceDao.balance))) {
				balanceText.setText("￥ " + balanceDao.balance);
			} else {
				balanceText.setText("￥ 0.0");
			}

			break;
		}
	}

	/**
	 * 刷新头像
	 */
	public void refreshAvatar() {
		// Same logic as loadAvatar: the default drawable when no photo URL is saved, otherwise a
		// load through the shared image loader.
		String user_picture = SpUtils.getString(getActivity()
				.getApplicationContext(), "user_photo");

		if (TextUtils.isEmpty(user_picture)) {
			avatarView.setImageResource(R.drawable.common_default_photo);
		} else {
			BZApplication.imageLoader.displayImage(user_picture, avatarView,
					BZApplication.getDisplayOptions());
		}
	}

	/**
	 * 注册未读消息广播 ----审批模块消息更新
	 */
	private BroadcastReceiver loginReceiver = new RefreshReceiver(this);

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		/**
		 * 绑定数据变化监听
		 */
		userObserver = new MessageChangeObserver(this, handler);
		/**
		 * 获取缓存类
		 */
		this.approvalModel = MenuCacheManager.getInstance();
		// approvalModel must be assigned here before handleMessage or onDestroy use it; onDestroy
		// removes this observer and the one added below.
		approvalModel.addObserver(userObserver);

		/**
		 * 绑定数据变化监听
		 */
		accountObserver = new UnreadChangeObserver(this, handler);
		/**
		 * 获取缓存类
		 */
		this.accountCache = BalanceCache.getInstance();
		accountCache.addObserver(accountObserver);

		/**
		 * 每次进都加载接口数据
		 */
		approvalList = approvalModel.loadHomeEntries(getActivity(), false);
		// Cached entries let the grid appear at once: loading is hidden and the refresh completes
		// without waiting for the network.
		if ((approvalList != null) && (approvalList.size() > 0)) {
			((HomeActivity) getActivity()).hideLoading();
			refreshScrollView.onRefreshComplete();
			toolsAdapter.setData(approvalList);
		}
		/**
		 * 加载广告
		 */
		lineList = approvalModel.loadAdEntries();
		if ((lineList != null) && (lineList.size() > 0)) {
			groupAdvertisements(lineList);
		}

		// Posted rather than handled inline, so the balance text is filled from BalanceCache on a
		// later pass of the handler.
		handler.sendEmptyMessage(516);

		// Example: with no cached ads the loading view is shown and user info is fetched; with
		// cached ads, refreshUserInfo runs only while isFirstLoad is true (before any 514), and
		// the avatar is loaded from preferences.
		if (lineList.size() <= 0) {
			((HomeActivity) getActivity()).showLoading();
			refreshUserInfo();
		} else {
			if (isFirstLoad)
				refreshUserInfo();

			loadAvatar(); // 加载头像
		}

	}

	/**
	 * 停止刷新的动画
	 */
	public void stopRefresh() {
		refreshScrollView.onRefreshComplete();
	}

	/**
	 * 本地缓存图片
	 * 
	 * @param entryImages
	 */
	private void cacheSplashImages(List<EntryImages> entryImages) {
		// Only entries tagged img_android_boot count. Example: saved splash_path A and new URL A
		// start nothing; new URL B, or no saved path, starts SplashSaveTask; an empty URL clears
		// splash_path and new_splash_path and sets new_splash to false.
		for (EntryImages adImages : entryImages) {
			if (TextUtils.equals(adImages.typeTag, "img_android_boot")) {
				final String url = adImages.background;
				if (!TextUtils.isEmpty(url)) {
					/**
					 * 若已经缓存过图片，本地缓存本次请求得到的数据
					 */
					String old_image_url = SpUtils.getString(getActivity()
							.getApplicationContext(), "splash_path");
					if (!TextUtils.isEmpty(old_image_url)) {
						if (!old_image_url.equals(url)) {
							new SplashSaveTask(this).execute(url);
						}
					} else
					/**
					 * 缓存本次数据
					 */
					{
						new SplashSaveTask(this).execute(url);
					}
				} else {
					SpUtils.putString(getActivity().getApplicationContext(),
							"splash_path", null);
					SpUtils.putString(getActivity().getApplicationContext(),
							"new_splash_path", null);
					SpUtils.putBoolean(getActivity().getApplicationContext(),
							"new_splash", false);
				}
			}
		}
	}

	/**
	 * Created lazily by showJoinCompanyDialog and reused on later calls.
	 */
	ConfirmDialog joinCompanyDialog;

	/**
	 * Texts are reapplied on every call, and show() is skipped while this dialog is already
	 * visible, so repeated triggers never stack copies.
	 */
	final void showJoinCompanyDialog() {
		if (joinCompanyDialog == null)
			joinCompanyDialog = ConfirmDialog.create(getActivity(),
					2, new DialogButtonClickListener(
							this));

		joinCompanyDialog.setMessage("您还没有加入公司，是否加入公司");
		joinCompanyDialog.setMessageColor(getResources().getColor(
				R.color.txt_blue));
		joinCompanyDialog.setTitle("");
		joinCompanyDialog.setPositiveText("确定");
		joinCompanyDialog.setNegativeText("取消");

		if (!joinCompanyDialog.isShowing())
			joinCompanyDialog.show();
	}

	public void setupRefreshLabels(PullToRefreshScrollView refreshScrollView) {
		// Labels for the pull-down header
		ILoadingLayout startLabels = refreshScrollView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉可以刷新");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("松开立即刷新");

		// Labels for the pull-up footer
		ILoadingLayout endLabels = refreshScrollView
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉可以加载更多数据");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即加载更多数据");
	}

}
