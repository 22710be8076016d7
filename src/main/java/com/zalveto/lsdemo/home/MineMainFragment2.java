/*
 * Builds the user's profile page: avatar over a blurred header, name, department and job, account
 * balance, and entries to orders, cart, benefits, addresses, settings and logout. initData
 * subscribes three ContentObservers to the balance, user-info and photo caches; each change posts
 * a message that handleMessage turns into the matching refresh method, and onDestroy unsubscribes
 * them. Changing the avatar goes through the album picker or the camera, then a crop, then a
 * FetchTask upload; onSuccess sends the photo address through UserPicModel, and a successful
 * UserPicBean in onBean forces refreshAvatar(true). logout clears the session, caches, preferences
 * and the JPush alias.
 */
package com.zalveto.lsdemo.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.LoginActivityBak;
import com.zalveto.lsdemo.MyCenterSettingsMainActivity;
import com.zalveto.lsdemo.MyWalletAct;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.BalanceCache;
import com.zalveto.lsdemo.model.ContactsManager;
import com.zalveto.lsdemo.model.HistoryManager;
import com.zalveto.lsdemo.model.LoginManager;
import com.zalveto.lsdemo.model.UserInfoHrdCache;
import com.zalveto.lsdemo.model.UserPicCache;
import com.zalveto.lsdemo.model.UserPicModel;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.UserPicBean;
import com.zalveto.lsdemo.model.common.BalanceDao;
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.model.common.UserInfoHrd;
import com.zalveto.lsdemo.model.common.UserPic;
import com.zalveto.lsdemo.model.update.PhotoPicker;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.net.FetchTask;
import com.zalveto.lsdemo.net.ResultListener;
import com.zalveto.lsdemo.service.AppNavigator;
import com.zalveto.lsdemo.util.AnalyticsTracker;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.FileUtil;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ActionSheet;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 我的
 * */
public class MineMainFragment2 extends BaseRefreshFragment implements
		View.OnClickListener, ResultListener, BeanListener {

	private final String logTag = "MineMainFrag";

	private View rootView;
	/**
	 * Created lazily by showLogoutDialog; LogoutDialogListener2 dismisses it.
	 */
	ConfirmDialog logoutDialog;
	/**
	 * Blurred avatar set by AvatarLoadTask and used as avatarBackground's background on message
	 * 521.
	 */
	Drawable avatarDrawable;
	private View avatarBackground;
	private View headerBackground;
	private View orderItem;
	private View welfareItem;
	private View addressItem;
	private View settingsItem;
	private View cartItem;
	private View accountItem;
	private CircleImageView avatarView;
	private TextView titleView;
	private TextView logoutButton;
	private TextView nameView;
	private TextView balanceView;
	private TextView companyView;

	/**
	 * Cache singletons kept so onDestroy can remove the same observers that initData added.
	 */
	private BalanceCache balanceModel;
	private UserInfoHrdCache accountModel;
	private UserPicCache photoModel;
	private ContentObserver balanceObserver;
	private ContentObserver accountObserver;
	private ContentObserver avatarObserver;

	public MineMainFragment2() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the photoFile saved in onSaveInstanceState, because onActivityResult reads it
		// for request codes 521 and 522 after the camera or the cropper returns.
		if (savedInstanceState != null && photoFile == null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putSerializable("photoFile", photoFile);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void handleMessage(Message msg) {
		// Message codes: 517 to 519 come from the cache observers, 520 and 521 from AvatarLoadTask
		// or refreshAvatar; they are separate from the request codes used in onActivityResult.
		switch (msg.what) {
		case 517:
			refreshBalance(false);
			break;

		case 518:
			refreshUserInfo(false);
			break;

		case 519:
			refreshAvatar(false);
			break;

		// Default look: opaque deep-blue header, placeholder avatar and the bg_avatar frame.
		case 520:
			headerBackground.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.blue_deep));
			headerBackground.setAlpha(1.0f);
			avatarView.setImageResource(R.drawable.ic_default_avatar);
			avatarBackground.setVisibility(View.VISIBLE);
			avatarBackground.setBackground(getResources().getDrawable(
					R.drawable.bg_avatar));
			break;

		// Relies on avatarDrawable being set already; the header turns blue at alpha 0.4.
		case 521:
			headerBackground.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.blue));
			headerBackground.setAlpha(0.4f);
			BZApplication.imageLoader.displayImage(photoUrl, avatarView,
					BZApplication.getDisplayOptions());
			avatarBackground.setVisibility(View.VISIBLE);
			avatarBackground.setBackground(avatarDrawable);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_mine_main2, null);
		// initViews must run first, because refreshAll in initData writes into the views it looks
		// up.
		initViews();
		initData();
		return rootView;
	}

	@Override
	public void onPause() {
		// Sticky EventBus registration only lasts from onResume to onPause.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Removes the observers that initData added to the cache singletons.
		balanceModel.removeObserver(balanceObserver);
		accountModel.removeObserver(accountObserver);
		photoModel.removeObserver(avatarObserver);
		BZApplication.getInstance().cancelRequests(logTag);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.home_title_string);
		logoutButton = (TextView) rootView
				.findViewById(R.id.home_title_button);
		avatarBackground = rootView
				.findViewById(R.id.mine_main_view_avatar_back);
		headerBackground = rootView.findViewById(R.id.mine_main_view_profile);
		avatarView = (CircleImageView) rootView
				.findViewById(R.id.mine_main_img_avatar);
		nameView = (TextView) rootView.findViewById(R.id.mine_main_text_name);
		companyView = (TextView) rootView
				.findViewById(R.id.mine_main_text_company);

		balanceView = (TextView) rootView
				.findViewById(R.id.mine_main_text_balance_value);
		orderItem = rootView.findViewById(R.id.mine_main_list_order);
		cartItem = rootView.findViewById(R.id.mine_main_list_cart);

		welfareItem = rootView.findViewById(R.id.mine_main_list_welfare);
		addressItem = rootView.findViewById(R.id.mine_main_list_address);
		settingsItem = rootView.findViewById(R.id.mine_main_list_setting);
		accountItem = rootView.findViewById(R.id.mine_main_button_balance);

		// All clickable views share this fragment's onClick, which dispatches by view id.
		logoutButton.setOnClickListener(this);
		avatarBackground.setOnClickListener(this);
		nameView.setOnClickListener(this);
		companyView.setOnClickListener(this);
		orderItem.setOnClickListener(this);
		cartItem.setOnClickListener(this);
		welfareItem.setOnClickListener(this);
		addressItem.setOnClickListener(this);
		settingsItem.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		accountItem.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText(R.string.mine);

		// Each observer gets the fragment's handler, so its onChange runs on that handler's thread
		// and posts a message back to handleMessage.
		balanceObserver = new BalanceObserver(this, handler);
		balanceModel = BalanceCache.getInstance();
		balanceModel.addObserver(balanceObserver);

		accountObserver = new AccountObserver(this, handler);
		accountModel = UserInfoHrdCache.getInstance();
		accountModel.addObserver(accountObserver);

		avatarObserver = new AvatarObserver(this, handler);
		photoModel = UserPicCache.getInstance();
		photoModel.addObserver(avatarObserver);

		// 第一次
		refreshAll(false);
	}

	@Override
	public void onClick(View v) {
		// Each branch is ignored while AppUtils.isRapidRepeat() reports a repeated tap. The avatar
		// and balance entries send a user without a sessionUserId to the login screen; the name
		// entry always opens login.
		switch (v.getId()) {
		case R.id.mine_main_img_avatar:
			if (!AppUtils.isRapidRepeat()) {
				if (TextUtils.isEmpty(AppConfig.sessionUserId)) {
					startActivity(new Intent(getActivity(),
							LoginActivityBak.class));
				} else {
					showPhotoPicker();
				}
			}
			break;
		case R.id.mine_main_text_name:
			if (!AppUtils.isRapidRepeat()) {
				startActivity(new Intent(getActivity(), LoginActivityBak.class));
			}
			break;
		case R.id.mine_main_text_company:
			if (!AppUtils.isRapidRepeat()) {
				AppNavigator.getInstance().navigate(getActivity(),
						AppConfig.registerAltUrl);
			}
			break;

		case R.id.mine_main_button_balance:
			if (!AppUtils.isRapidRepeat()) {
				AnalyticsTracker.trackMineEntry(getActivity(), "我的账户");
				if (TextUtils.isEmpty(AppConfig.sessionUserId)) {
					startActivity(new Intent(getActivity(),
							LoginActivityBak.class));
				} else {
					startActivity(new Intent(getActivity(), MyWalletAct.class));
				}
			}
			break;

		case R.id.mine_main_list_order:
			if (!AppUtils.isRapidRepeat()) {
				AnalyticsTracker.trackMineEntry(getActivity(), "我的订单");
				AppNavigator.getInstance().navigate(getActivity(),
						AppConfig.myOrderUrl);
			}
			break;

		case R.id.mine_main_list_cart:
			if (!AppUtils.isRapidRepeat()) {
				AnalyticsTracker.trackMineEntry(getActivity(), "我的购物车");
				AppNavigator.getInstance().navigate(getActivity(),
						AppConfig.shoppingCartUrl);
			}
			break;

		case R.id.mine_main_list_welfare:
			if (!AppUtils.isRapidRepeat()) {
				AnalyticsTracker.trackMineEntry(getActivity(), "我的福利包");
				// Benefits open through openModel with an EntryHome tagged h5_url_fulibao, not
				// through navigate, and logTag is passed along.
				EntryHome entryHome = new EntryHome();
				entryHome.typeTag = "h5_url_fulibao";
				entryHome.url = AppConfig.benefitsPackageUrl;
				AppNavigator.getInstance().openModel(getActivity(),
						entryHome, logTag);
			}
			break;

		case R.id.mine_main_list_address:
			if (!AppUtils.isRapidRepeat()) {
				AnalyticsTracker.trackMineEntry(getActivity(), "地址管理");
				AppNavigator.getInstance().navigate(getActivity(),
						AppConfig.selectAddressUrl);
			}
			break;

		case R.id.mine_main_list_setting:
			if (!AppUtils.isRapidRepeat()) {
				startActivity(new Intent(getActivity(),
						MyCenterSettingsMainActivity.class));
			}
			break;

		case R.id.home_title_button:
			if (!AppUtils.isRapidRepeat()) {
				showLogoutDialog();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Refreshes user info, then balance, then avatar; force goes to each cache select, false from
	 * initData and handleMessage, true from onBean after an upload.
	 */
	public void refreshAll(boolean force) {
		refreshUserInfo(force);
		refreshBalance(force);
		refreshAvatar(force);
	}

	/**
	 * Shows "￥ " plus the cached balance; no session, no cached row or an empty balance all show ￥
	 * 0.00.
	 */
	private void refreshBalance(boolean force) {

		if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
			// 余额
			BalanceDao bd = balanceModel.select(getActivity(),
					AppConfig.sessionUserId, force);
			if (bd != null && !TextUtils.isEmpty(bd.balance)) {
				balanceView.setText("￥ " + bd.balance);
			} else {
				balanceView.setText("￥ " + "0.00");
			}
		} else {
			balanceView.setText("￥ " + "0.00");
		}
	}

	/**
	 * Logged in: the logout button appears, the name comes from the cached record or the masked
	 * cityName, and the company line from the first department/job entry. Logged out: the button
	 * is hidden and the name becomes a tappable login prompt.
	 */
	private void refreshUserInfo(boolean force) {
		if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
			// Masks characters 3 to 6 of cityName. For "abcdefghijk" the prefix is substring(0, 11
			// - 8) = "abc" and the result is "abc****hijk". A cityName shorter than 7
			// characters is shown as it is.
			String cityStr = AppConfig.cityName;
			String nickName = cityStr;
			if (cityStr.length() >= 7) {
				nickName = cityStr.substring(0,
						cityStr.length() - (cityStr.substring(3)).length())
						+ "****" + cityStr.substring(7);
			}

			// 用户信息
			UserInfoHrd up = accountModel.select(getActivity(),
					AppConfig.sessionUserId, force);
			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setText("退出");
			nameView.setClickable(false);
			if (up != null) {
				nameView.setClickable(false);
				// With an empty name the company line gets the join-company prompt, but a
				// non-empty userDepartAndJobs below overwrites it.
				if (!TextUtils.isEmpty(up.name)) {
					nameView.setText(up.name);
				} else {
					nameView.setText(nickName);
					companyView.setText("请加入公司");
					companyView.setFocusable(true);
					companyView.setFocusableInTouchMode(true);
				}
				if (up.userDepartAndJobs != null
						&& up.userDepartAndJobs.size() > 0) {
					// Only the first entry is used. With both parts set it shows "depart - job";
					// if depart is empty it shows job even when that is empty too; otherwise
					// depart alone. Example: depart "Sales", job "" shows "Sales".
					if (!org.apache.commons.lang3.StringUtils.isEmpty(up.userDepartAndJobs.get(0).depart) 
							&& !org.apache.commons.lang3.StringUtils.isEmpty(up.userDepartAndJobs.get(0).job) ){
						companyView
								.setText(up.userDepartAndJobs.get(0).depart + " - "
										+ up.userDepartAndJobs.get(0).job);
					}else{
						if(org.apache.commons.lang3.StringUtils.isEmpty(up.userDepartAndJobs.get(0).depart)){
							companyView.setText(up.userDepartAndJobs.get(0).job);
						}else{
							companyView.setText(up.userDepartAndJobs.get(0).depart);
						}
					}
					companyView.setClickable(false);
				} else {
					companyView.setText("");
					companyView.setClickable(false);
				}
			} else {
				nameView.setText(nickName);
				companyView.setText("请加入公司");
				companyView.setClickable(true);
			}
		} else {
			logoutButton.setVisibility(View.INVISIBLE);
			nameView.setText("立即登录");
			nameView.setClickable(true);
			companyView.setText("");
			companyView.setClickable(false);
		}
	}

	/**
	 * Last avatar URL read from the cache; it is kept when the cache returns null and is used by
	 * message 521 and by AvatarLoadTask.
	 */
	String photoUrl = "";

	@SuppressLint("NewApi")
	private void refreshAvatar(boolean force) {
		// 头像
		if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {

			UserPic up = photoModel.select(getActivity(),
					AppConfig.sessionUserId, force);
			// With no cached record, photoUrl keeps its previous value (empty at first), and the
			// task below receives that value.
			if (up != null) {
				photoUrl = up.photoAddress;
				if (!TextUtils.isEmpty(photoUrl)) {
					BZApplication.imageLoader.displayImage(photoUrl, avatarView,
							BZApplication.getDisplayOptions());
					// 设置背景色
					headerBackground.setBackgroundColor(getActivity()
							.getResources().getColor(R.color.blue));
					headerBackground.setAlpha(0.4f);
				}
			} else {
				avatarView.setImageResource(R.drawable.ic_default_avatar);
				// 设置背景色
				headerBackground.setBackgroundColor(getActivity()
						.getResources().getColor(R.color.blue_deep));
				headerBackground.setAlpha(1.0f);
			}

			// Runs on every logged-in refresh, even with an empty URL, in which case the task
			// posts 520.
			new AvatarLoadTask(this).execute(photoUrl);

		} else {
			// Logged out: posts 520 instead of changing the views here, so the default look is
			// applied in handleMessage.
			handler.sendEmptyMessage(520);
		}

	}

	private void showPhotoPicker() {
		// The theme is set on the activity before the sheet is built; PhotoPickerListener handles
		// its two buttons.
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
		.setCancelButtonTitle("取消")
		.setOtherButtonTitles("从相册中选择", "拍照").setCancelableOnTouchOutside(true)
		.setListener(new PhotoPickerListener(this)).show();
	}

	/**
	 * Target of the camera and the crop; set by PhotoPickerListener or by the album branch, and
	 * saved across recreation.
	 */
	File photoFile;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request chain: the album result 520 and the camera result 521 both go to the crop with
		// request 522, and 522 uploads the cropped photoFile.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 520) {
				// 相册
				selectedPhotos = data
						.getStringArrayListExtra("select_result");
				// Only the first selected path is cropped, into a newly created photoFile.
				if (selectedPhotos.size() > 0) {
					photoFile = PhotoPicker.createPhotoFile();
					PhotoPicker.cropPhoto(this,
							Uri.parse("file://" + selectedPhotos.get(0)),
							photoFile, 522);
				}
			} else if (requestCode == 521) {
				// 拍照
				PhotoPicker.cropPhoto(this, Uri.fromFile(photoFile), photoFile,
						522);
			} else if (requestCode == 522) {
				// 上传
				new FetchTask(this).execute(photoFile.getAbsolutePath());
			}
		}
	}

	/**
	 * Passed to the album picker by PhotoPickerListener and replaced by the select_result list
	 * when the picker returns.
	 */
	ArrayList<String> selectedPhotos = new ArrayList<String>();

	/**
	 * Called by LogoutDialogListener2 on confirm. Clears the session, the stored login, the three
	 * caches this fragment observes, contacts, history, the stored user id, token, photo and
	 * cookies, and the app and WebView caches. Last it sets an empty JPush alias with no tags, and
	 * the result arrives at aliasCallback.
	 */
	final void logout() {

		AppConfig.clearSession();

		LoginManager.getInstance().deleteLogin();

		// 全局数据缓存
		UserInfoHrdCache.getInstance().clearUserInfo();
		UserPicCache.getInstance().clearUserPic();
		BalanceCache.getInstance().clearBalances();

		ContactsManager.getInstance().clearContacts();
		HistoryManager.getInstance().clearHistory();
		// 清除SharedPreferences
		SpUtils.removeValue(getActivity().getApplicationContext(), "userid");
		SpUtils.removeValue(getActivity().getApplicationContext(), "token");
		SpUtils.removeValue(getActivity().getApplicationContext(), "user_photo");
		
		// for cache
		FileUtil.clearAppCache(getActivity());
		FileUtil.clearWebViewCache(getActivity());
		SpUtils.removeValue(getActivity(), "cookie");
		SpUtils.removeValue(getActivity(), "cookietime");
		
		// 销毁jPush的alias
		HashSet<String> tags = new HashSet<String>();
		JPushInterface.setAliasAndTags(getActivity().getApplicationContext(), "", tags, aliasCallback);
	}

	/**
	 * AliasRetryTask reads this same field, so retries report to the same callback.
	 */
	public final TagAliasCallback aliasCallback = new AliasResultCallback2(this);

	private void showLogoutDialog() {
		// Created once and reused; the texts are set again each time it is shown.
		if (logoutDialog == null) {
			logoutDialog = ConfirmDialog.create(getActivity(),
					2, new LogoutDialogListener2(this));
		}
		logoutDialog.setMessage("是否退出?");
		logoutDialog.setMessageColor(getResources().getColor(R.color.blue));
		logoutDialog.setTitle("");
		logoutDialog.setPositiveText("确定");
		logoutDialog.setNegativeText("取消");
		if (!logoutDialog.isShowing()) {
			logoutDialog.show();
		}
	}

	@Override
	public void onSuccess(String photoAddress) {
		LogUtil.logError("dev--", "----->>onUploadSuc<<-----" + photoAddress);
		try {
			// Skipped when there is no sessionUserId; a JSON error is only printed.
			if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
				UserPicModel ducalModel = UserPicModel.getInstance();
				// This fragment is set as the model's listener before the request runs, so its
				// onBean handles the reply.
				ducalModel.setListener(MineMainFragment2.this);
				JSONObject object = new JSONObject();
				object.put("userId", AppConfig.sessionUserId);
				object.put("photoAddress", photoAddress);
				ducalModel.execute(new ApiRequest(1,
						AppConfig.updateUserUrl, object, logTag));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String errorMessage) {

	}

	@Override
	public void onBean(BeanBase bean) {
		// Only a successful UserPicBean matters; it re-reads the avatar with force true.
		if (bean instanceof UserPicBean) {
			UserPicBean picBean = (UserPicBean) bean;
			if (picBean.success) {
				// 刷新
				refreshAvatar(true);
			}
		}

	}

	@Override
	public void onError(int error, String errorMessage) {

	}

	
}
