/*
 * Drives the personal-center screen. onCreateView binds views and listeners, then initData picks
 * the logged-out or logged-in layout. When logged in, loadUserInfo fills the name, department and
 * avatar from shared preferences and sends Volley requests whose listener classes write back into
 * this fragment's package-visible fields and call hideLoading. Avatar changes go through an action
 * sheet, the gallery or the camera, and the crop activity, all sharing photoFile. The balance is
 * drawn from BalanceCache on handler message 518, and all requests carry one tag so pause and
 * destroy can cancel them.
 */
package com.zalveto.lsdemo.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.LoginActivity;
import com.zalveto.lsdemo.MyCenterSettingsMainActivity;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.BalanceCache;
import com.zalveto.lsdemo.model.common.BalanceDao;
import com.zalveto.lsdemo.service.HrdMenuRouter;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ActionSheet;
import com.zalveto.lsdemo.view.ActionSheetListener;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Personal Center
 */
@SuppressLint("NewApi")
public class MineMainFragment extends BaseRefreshFragment implements
		View.OnClickListener, ActionSheetListener {
	
	View bannerView;
	View coverView;
	/**
	 * Package-visible so the listener classes in this package can set the name and department text
	 * directly.
	 */
	TextView nameText;
	TextView departText;
	TextView logoutButton;
	private View rootView;

	private CircleImageView avatarImage;
	View loginPromptView;
	private Button loginButton;
	TextView balanceText;
	private View menuRowFirst;
	private View menuRowSecond;
	private View menuRowThird;
	private View menuRowFourth;
	private View settingsRow;
	/**
	 * Avatar address: read from "user_photo" in loadUserInfo, sent as photoAddress by
	 * uploadAvatar, saved back by AvatarUploadListener and displayed on message 517.
	 */
	String photoUrl;
	private TextView greetingText;
	Drawable defaultBackground;
	private LoadingDialog loadingDialog;
	ConfirmDialog exitDialog;
	private ContentObserver balanceObserver;
	private BalanceCache userDataRepository;
	/**
	 * Every request here is queued with this tag so onPause and onDestroy can cancel them
	 * together. It also travels as the "tag" extra of the balance broadcast.
	 */
	private final String tag = "MineMainFrag";
	private Uri captureUri;
	/**
	 * createCaptureUri points this at a new file on each call. cropImage writes into it and the
	 * code-3 result uploads from it, so the camera, gallery and crop steps all depend on the same
	 * value.
	 */
	private File photoFile = null;
	/**
	 * Shared JPush callback; AliasSetRunnable passes it on every retry, so results keep coming
	 * back to AliasResultCallback.
	 */
	public final TagAliasCallback aliasCallback = new AliasResultCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		// initViews must run before initData, which reads the views it looks up.
		initViews();
		initData();
		return rootView;
	}


	@Override
	public void onPause() {
		// Pairs with registerSticky in onResume, so events only reach a visible fragment.
		// Cancelling by tag means Volley delivers no pending responses to the listeners after a
		// pause.
		EventBus.getDefault().unregister(this);
		super.onPause();
		BZApplication.getInstance().cancelRequests(tag);
	}

	@Override
	public void onResume() {
		// Sticky registration delivers a sticky event posted while the fragment was paused as soon
		// as it resumes.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Removes the observer added in initData, clears the app-wide image loader memory and disk
		// caches, then cancels this fragment's requests.
		userDataRepository.removeObserver(balanceObserver);
		BZApplication.imageLoader.clearMemoryCache();
		BZApplication.imageLoader.clearDiskCache();
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registerReceiver in initViews, which runs on every onCreateView, so each
		// view lifetime registers and unregisters once.
		getActivity().unregisterReceiver(loginStatusReceiver);
		super.onDestroyView();
	}

	@Override
	protected void initViews() {
		bannerView = rootView.findViewById(R.id.title_bg_view);
		coverView = rootView.findViewById(R.id.title_bg_cover_view);

		loginPromptView = rootView.findViewById(R.id.profile_info_login_prompt_view);
		avatarImage = (CircleImageView) rootView.findViewById(R.id.info_user_avatar);
		nameText = (TextView) rootView.findViewById(R.id.info_user_name);
		departText = (TextView) rootView.findViewById(R.id.info_user_depart);
		loginButton = (Button) rootView.findViewById(R.id.profile_login_btn);
		balanceText = (TextView) rootView.findViewById(R.id.info_user_balance_txt);
		menuRowFirst = rootView.findViewById(R.id.my_order_menu_row);
		menuRowSecond = rootView.findViewById(R.id.shopping_cart_menu_row);
		menuRowThird = rootView.findViewById(R.id.benefits_package_menu_row);
		menuRowFourth = rootView.findViewById(R.id.my_address_menu_row);
		settingsRow = rootView.findViewById(R.id.menu_settings_row);
		logoutButton = (TextView) rootView.findViewById(R.id.log_out_btn);
		logoutButton.setOnClickListener(this);
		bannerView.setOnClickListener(this);
		departText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		menuRowFirst.setOnClickListener(this);
		menuRowSecond.setOnClickListener(this);
		menuRowThird.setOnClickListener(this);
		menuRowFourth.setOnClickListener(this);
		settingsRow.setOnClickListener(this);
		avatarImage.setOnClickListener(this);

		// The receiver reacts to ActionNames.updateUserData broadcasts while the view exists.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ActionNames.updateUserData);
		getActivity().registerReceiver(loginStatusReceiver, filter);
	}

	@Override
	public void initData() {
		greetingText.setText(R.string.home_nav_minecenter);
		// An empty session user id means logged out: only the login prompt and a zero balance
		// show, and no user requests are sent.
		if (TextUtils.isEmpty(AppConfig.sessionUserId)) {
			logoutButton.setVisibility(View.GONE);
			bannerView.setVisibility(View.GONE);
			loginPromptView.setVisibility(View.VISIBLE);
			balanceText.setText("￥ 0.0");
		} else {
			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setText("退出");
			bannerView.setVisibility(View.VISIBLE);
			loginPromptView.setVisibility(View.GONE);
			balanceText.setVisibility(View.VISIBLE);
			loadUserInfo();
		}

		//个人持续观察余额变化
		balanceObserver = new ContentChangeObserver(this, handler);
		userDataRepository = BalanceCache.getInstance();
		userDataRepository.addObserver(balanceObserver);
		handler.sendEmptyMessage(518);
	}

	/**
	 * Fills the header from cached preferences and requests whatever is missing. An empty name and
	 * an empty job each call requestDepartInfo, so when both are empty two requests go out. An
	 * empty photo requests avatar info and clears the cover; otherwise BitmapLoadTask loads the
	 * cached photo. It then broadcasts a balance request and always ends with requestHrdUserInfo.
	 */
	final void loadUserInfo() {
		String name = SpUtils.getString(getActivity().getApplicationContext(), "name");
		String depart = SpUtils.getString(getActivity().getApplicationContext(), "depart");
		String job = SpUtils.getString(getActivity().getApplicationContext(), "job");
		photoUrl = SpUtils.getString(getActivity().getApplicationContext(), "user_photo");
		if (TextUtils.isEmpty(name)) {
			requestDepartInfo(departText);
		} else {
			nameText.setText(name + "");
		}
		if (TextUtils.isEmpty(job)) {
			requestDepartInfo(departText);
		} else {
			departText.setText(depart + " - " +job);
		}
		if (TextUtils.isEmpty(photoUrl)) {
			requestAvatarInfo(avatarImage);
			coverView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
			coverView.setAlpha(1f);
		} else {
			new BitmapLoadTask(MineMainFragment.this).execute("");
		}

		Intent intent = new Intent(ActionNames.bzAppBalance);
		intent.putExtra("tag", tag);
		getActivity().sendBroadcast(intent);

		//请求用户是否加入HRD平台的http请求
		requestHrdUserInfo(departText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.log_out_btn://清除用户数据
				// isRapidRepeat filters double taps for each entry; the menu rows open their pages
				// through HrdMenuRouter.
				if (!AppUtils.isRapidRepeat()) {
					showLogoutDialog();
				}
				break;
			case R.id.info_user_avatar:
				if (!AppUtils.isRapidRepeat()) {
					showAvatarPicker();
				}
				break;
			case R.id.profile_login_btn:
				if (!AppUtils.isRapidRepeat()) {
					//发送单一数据类型粘性消息
					EventBus.getDefault().postSticky("login_from_center", "login_from_where");
				}
				// Only the sticky post above is guarded by the repeat check; LoginActivity starts
				// on every tap, with request code 100, the same code the gallery picker uses.
				Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(loginIntent, 100);
				break;
			case R.id.my_order_menu_row:
				if (!AppUtils.isRapidRepeat()) {
					HrdMenuRouter.openWebPage(getActivity(), AppConfig.myOrderUrl, "");
				}
				break;
			case R.id.shopping_cart_menu_row:
				if (!AppUtils.isRapidRepeat()) {
					HrdMenuRouter.openWebPage(getActivity(), AppConfig.shoppingCartUrl, "");
				}
				break;
			case R.id.benefits_package_menu_row:
				if (!AppUtils.isRapidRepeat()) {
					HrdMenuRouter.openWebPage(getActivity(), AppConfig.benefitsPackageUrl, "");
				}
				break;
			case R.id.my_address_menu_row:
				if (!AppUtils.isRapidRepeat()) {
					HrdMenuRouter.openWebPage(getActivity(), AppConfig.selectAddressUrl, "");
				}
				break;
			case R.id.menu_settings_row:
				if (!AppUtils.isRapidRepeat()) {
					startActivity(new Intent(getActivity(), MyCenterSettingsMainActivity.class));
				}
				break;
			case R.id.info_user_depart:
				//个人中心请求用户HRD信息，如果没有加入HRD平台，显示加入公司，点击显示
				if (!AppUtils.isRapidRepeat()) {
					//用户还未加入HRD平台，可通过这个入口进入
					HrdMenuRouter.openWebPage(getActivity(), AppConfig.registerAltUrl, "");
				}
				break;
			default:
				break;
		}
	}

	@Subscriber(tag = "login_success")
	public void onEventBusLoginSuccess(String token) {
		// Switches the layout to logged in and reruns loadUserInfo, which queues the info requests
		// again; the cached name shown here may be replaced when their responses arrive.
		EventBus.getDefault().removeStickyEvent(String.class,"login_update_center");
		String name = SpUtils.getString(getActivity().getApplicationContext(), "name");
		nameText.setText(name);
		logoutButton.setVisibility(View.VISIBLE);
		logoutButton.setText("退出");
		bannerView.setVisibility(View.VISIBLE);
		loginPromptView.setVisibility(View.GONE);
		balanceText.setVisibility(View.VISIBLE);
		loadUserInfo();
	}
	
	/**
	 * 向服务器请求头像信息
	 */
	private void requestAvatarInfo(CircleImageView imageView) {
		showLoading();
		JSONObject params = new JSONObject();
		try {
			params.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Method 1 is Volley's POST with only userId in the body; UserInfoListener and
		// BackCallback receive the success and error results.
		SignedJsonRequest22 request = new SignedJsonRequest22(this, 1, AppConfig.findUserUrl,
				params, new UserInfoListener(MineMainFragment.this), new BackCallback(MineMainFragment.this), params);
		/**
		 * 设置执行超时，重复请求的次数，以及重复后毫秒的递增数值
		 */
		com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F);
		// Volley's DefaultRetryPolicy with a 30000 ms timeout, one retry and multiplier 1.0: the
		// timeout grows by 30000 × 1.0 on retry, so the second attempt waits up to 60000 ms.
		request.setRetryPolicy(retryPolicy);
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	/**
	 * 获取HRD信息，没有加入HRD平台，显示加入公司，点击显示
	 * @param depart 部门职位
	 */
	private void requestHrdUserInfo(TextView depart) {
		showLoading();
		JSONObject params = new JSONObject();
		try {
			params.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// JoinCompanyListener receives the department view so it can update it from the
		// join-status response.
		JoinCompanyRequest request = new JoinCompanyRequest(this, 1, AppConfig.userIsAddUrl,
				params, new JoinCompanyListener(MineMainFragment.this, depart), new JoinCompanyBackCallback(MineMainFragment.this), params);
		/**
		 * 设置执行超时，重复请求的次数，以及重复后毫秒的递增数值
		 */
		com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F);
		request.setRetryPolicy(retryPolicy);
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	private void requestDepartInfo(TextView depart) {
		if (!silentLoad) {
			showLoading();
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userId", AppConfig.sessionUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// SignedJsonRequest2 signs the last params argument into its headers. HrdUserInfoListener
		// fills the name and department view, and DepartBackListener closes the dialog on error.
		SignedJsonRequest2 request = new SignedJsonRequest2(this, 1, AppConfig.userInfoUrl,
				params, new HrdUserInfoListener(MineMainFragment.this, depart), new DepartBackListener(MineMainFragment.this), params);
		/**
		 * 设置执行超时，重复请求的次数，以及重复后毫秒的递增数值
		 */
		com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F);
		request.setRetryPolicy(retryPolicy);
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	/**
	 * 3，上传头像
	 */
	final void uploadAvatar() {
		// Sends photoUrl as photoAddress, so photoUrl must already hold the new avatar address
		// when this is called.
		showLoading();
		JSONObject params = new JSONObject();
		try {
			params.put("userId", AppConfig.sessionUserId);
			params.put("photoAddress", photoUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SignedJsonRequest3 sjsr = new SignedJsonRequest3(this, 1,
				AppConfig.updateUserUrl, params,
				new AvatarUploadListener(MineMainFragment.this),
				new AvatarBackListener(MineMainFragment.this), params);
		com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F);
		sjsr.setRetryPolicy(retryPolicy);
		BZApplication.getInstance().addToRequestQueue(sjsr, tag);
	}

	public void showAvatarPicker() {
		// The theme is set before the action sheet builds its views so the sheet picks up
		// ActionSheetStyleIOS7.
		getActivity().setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setCancelButtonTitle("取消")
				.setOtherButtonTitles("从相册中选择", "拍照")
				.setCancelableOnTouchOutside(true)
				.setListener(this)
				.show();
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int which) {
		// Indexes follow setOtherButtonTitles order: 0 is the album choice and 1 is the camera.
		if (which == 0) {
			openGalleryPicker();
		} else if (which == 1) {
			openCamera();
		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}

	private ArrayList<String> selectedPhotos;
	private void openGalleryPicker() {
		// Single-image selection without a camera tile; default_list pre-checks the previously
		// chosen photo.
		Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
		//是否显示拍摄图片
		intent.putExtra("show_camera", false);
		//最大可选择图片数量
		intent.putExtra("max_select_count", 1);
		//选择模式
		intent.putExtra("select_count_mode", 0);
		// 默认选择图片,回填选择的图片
		if(selectedPhotos != null && selectedPhotos.size()>0){
			intent.putExtra("default_list", selectedPhotos);
		}
		//打开图片选择
		startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Three request codes chain the avatar flow: 100 returns a picked gallery path, 520
		// returns after the camera wrote to captureUri, and 3 returns after cropping into
		// photoFile, which is then handed to ImageUrlTask.
		if (resultCode == getActivity().RESULT_OK) {
			if (requestCode == 100) {
				selectedPhotos = data.getStringArrayListExtra("select_result");
				if (selectedPhotos.size() > 0) {
					// Called here to point photoFile at a fresh file, which cropImage uses as its
					// output; the picked image is cropped from its own path.
					captureUri = createCaptureUri();
					Uri uri = Uri.parse("file://" + selectedPhotos.get(0));
					cropImage(uri);
				}
			}
			if (requestCode == 520) {
				// For camera shots the crop source and output are the same photoFile.
				cropImage(captureUri);
			}
			if (requestCode == 3) {
				if (photoFile != null) {
					new ImageUrlTask(MineMainFragment.this).execute(photoFile.getAbsolutePath());
				} else {
					Toast.makeText(getActivity(), "设置头像失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	protected void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//拍照后获取拍照保存的地址
		captureUri = createCaptureUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		startActivityForResult(intent, 520);
	}

	protected Uri createCaptureUri() {
		// The folder lies under the public Pictures directory. If it is missing and mkdirs fails,
		// the result is null and photoFile keeps its previous value.
		File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BeiZhi_Take_Pics");
		Uri uri;
		if (!rootDir.exists() && !rootDir.mkdirs()) {
			uri = null;
		} else {
			// Names are IMG_ plus an 8-digit date and a 6-digit time, so two captures within the
			// same second map to the same file.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			photoFile = new File(rootDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
			uri = Uri.fromFile(photoFile);
		}
		return uri;
	}

	private void cropImage(Uri uri) {
		// Asks a crop activity for a 1:1, 300×300 JPEG written to a file instead of returned in
		// the intent, so the code-3 handler reads photoFile rather than data.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*"); // 设置要裁剪的图片，也就是原图的Uri
		intent.putExtra("crop", "true"); // 设置支持裁剪
		intent.putExtra("aspectX", 1); // 裁剪框的比例，1：1
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300); // 裁剪后输出图片的尺寸
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);  // 不返回data，裁剪结果写入output文件
		// With photoFile null no output is set, and the code-3 handler then shows the failure
		// toast.
		if (photoFile != null) {
			intent.putExtra("output", Uri.fromFile(photoFile)); // 裁剪结果保存的文件
		}
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 返回格式
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 3);
	}

	/**
	 * show loading effect
	 */
	private void showLoading() {
		// Created lazily and reused, and not shown twice, so overlapping requests share one dialog
		// and the first hideLoading closes it for all of them.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * hide loading effect
	 */
	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	/**
	 * Removes the stored account, token and profile keys and resets the check-in state. The
	 * check-in and check-out flag keys embed AppConfig.sessionUserId, so this must run before that
	 * id changes or the old user's flags stay set.
	 */
	final void clearLoginData() {
		SpUtils.removeValue(getActivity().getApplicationContext(), "username");
		SpUtils.removeValue(getActivity().getApplicationContext(), "token");
		SpUtils.removeValue(getActivity().getApplicationContext(), "userid");
		SpUtils.removeValue(getActivity().getApplicationContext(), "user_photo");
		SpUtils.removeValue(getActivity().getApplicationContext(), "company");
		SpUtils.removeValue(getActivity().getApplicationContext(), "name");
		SpUtils.removeValue(getActivity().getApplicationContext(), "job");
		SpUtils.removeValue(getActivity().getApplicationContext(), "depart");
		SpUtils.putBoolean(getActivity().getApplicationContext(), "isadd", false);
		SpUtils.putBoolean(getActivity().getApplicationContext(), AppConfig.sessionUserId + "_签到", false);
		SpUtils.putBoolean(getActivity().getApplicationContext(), AppConfig.sessionUserId + "_签退", false);
		SpUtils.putLong(getActivity().getApplicationContext(), "check_in_time", 0l);
		SpUtils.putLong(getActivity().getApplicationContext(), "check_out_time", 0l);
	}

	@Override
	protected void handleMessage(Message msg) {
		// 516 shows the default avatar over a transparent cover with the title-color banner. 517
		// loads photoUrl under a 40% black cover with defaultBackground as the banner. 518 reads
		// the cached balance of the session user.
		switch (msg.what) {
			case 516:
				coverView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
				coverView.setAlpha(1f);
				avatarImage.setImageResource(R.drawable.login_beizhi_icon);
				bannerView.setVisibility(View.VISIBLE);
				bannerView.setBackground(getResources().getDrawable(R.drawable.top_title_color));
				break;
			case 517:
				coverView.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
				coverView.setAlpha(0.4f);
				BZApplication.imageLoader.displayImage(photoUrl, avatarImage, BZApplication.getDisplayOptions());
				bannerView.setVisibility(View.VISIBLE);
				bannerView.setBackground(defaultBackground);
				break;
			case 518:
				BalanceDao dao = userDataRepository.select(getActivity(), AppConfig.sessionUserId, false);
				balanceText.setVisibility(View.VISIBLE);
				// A missing record or an empty balance shows "￥ 0.0", the same text as the
				// logged-out state.
				if (dao != null && !TextUtils.isEmpty(dao.balance)) {
					balanceText.setText("￥ " + dao.balance);
				} else {
					balanceText.setText("￥ 0.0");
				}
				break;
			default:
				break;
		}
	}

	private void showLogoutDialog() {
		if (exitDialog == null) {
			// Built once with LogoutDialogListener handling the choice; its texts are set again on
			// every show.
			exitDialog = ConfirmDialog.create(getActivity(),2,new LogoutDialogListener(this));
		}
		exitDialog.setTitle("是否退出?");
		exitDialog.setTitleColor(getResources().getColor(R.color.black));
		exitDialog.setMessage("");
		exitDialog.setPositiveText("确定");
		exitDialog.setNegativeText("取消");
		if (!exitDialog.isShowing()) {
			exitDialog.show();
		}
	}

	/**
	 * 用户数据更新的广播接收
	 */
	private BroadcastReceiver loginStatusReceiver = new LoginStateReceiver(this);

	/**
	 * When true, requestDepartInfo runs without the loading dialog; it is package-visible so other
	 * classes here can set it.
	 */
	boolean silentLoad = false;

}
