/*
 * Hosts the app's main screen: four bottom-tab fragments share one container, and startup loads
 * cached session data into AppConfig, starts a location poll thread, asks for a version check and
 * requests runtime permissions. initViews runs before initData; it sets the layout, registers the
 * action receiver and shows the home tab, and initData then wires the location service, account
 * observer and requests. Network results reach onBean, which posts them as messages 514 (login)
 * and 516 (update); handleMessage dispatches these along with 517 (location failure) and 518
 * (alias upload). The receiver and account observer registered at startup are both removed in
 * onDestroy.
 */
package com.zalveto.lsdemo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocationListener;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.home.HomeFragment;
import com.zalveto.lsdemo.home.LifeFragment;
import com.zalveto.lsdemo.home.MineMainFragment2;
import com.zalveto.lsdemo.home.ToolsFragment;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.AppUpdateModel;
import com.zalveto.lsdemo.model.CityInfo;
import com.zalveto.lsdemo.model.LoginManager;
import com.zalveto.lsdemo.model.LoginRequest;
import com.zalveto.lsdemo.model.UserInfoHrdCache;
import com.zalveto.lsdemo.model.bean.AppUpdateBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.LoginBean;
import com.zalveto.lsdemo.model.common.Login;
import com.zalveto.lsdemo.model.update.AppUpdater;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.service.LocationHelper;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.AppSync;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.SignatureUtils;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAct extends AbsFragmentAct implements View.OnClickListener,BeanListener {
	
	/**
	 * Time of the last back press that showed the exit hint; a second press within 800 ms of it
	 * exits instead.
	 */
	private long lastBackPressTime = 0L;
	String tempText = "";
	
	//标签别名相关，极光推送
	public final TagAliasCallback tagAliasCallback = new HomeAliasCallback(this);
	/**
	 * Set to true when message 517 reports that locating the current city failed.
	 */
	boolean locationFailed = false;
	
	int counter = 0;
	long lastCheckTime = 0L;
	/**
	 * Registered by startLocation and unregistered in onPause, so updates stop while the screen is
	 * in the background.
	 */
	private BDLocationListener locationListener = new HomeLocationListener(this);
	private BroadcastReceiver actionReceiver = new HomeBroadcastReceiver(this);
	
	private RadioGroup tabGroup;
	/**
	 * Replaced with a fresh transaction by showDefaultTab and by each switchTab branch before
	 * being committed.
	 */
	private FragmentTransaction transaction;
	Fragment homeFragment;
	private Fragment secondFragment;
	private Fragment thirdFragment;
	Fragment fourthFragment;
	/**
	 * The fragment now visible; switchTab hides it before showing or adding the chosen one, so
	 * showDefaultTab must set it before any switch.
	 */
	Fragment currentFragment;
	String[] tabTitles;
	String[] cityList;
	
	private LocationHelper locationService;
	/**
	 * Copied from CityInfo in initData; onLoginSuccess writes it into the saved login record.
	 */
	String phone;
	String city;
	private UserInfoHrdCache accountManager;
	private ContentObserver observer;
	//更新版本
	private AppUpdateModel requestManager;
	private LoadingDialog loadingDialog;
	/**
	 * Kept so a dialog that is already showing is reused instead of stacked.
	 */
	ConfirmDialog cityDialog;
	
    private String permissionLog;
    /**
     * Request code passed with the runtime permission request.
     */
    private final int permissionRequestCode = 0x7F;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.home_act);
		//注册action广播
		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction(ActionNames.updateUserData);
		actionFilter.addAction(ActionNames.updateUserDataReload);
		actionFilter.addAction(ActionNames.closeDialog);
        // Stays registered for the activity's lifetime; onDestroy unregisters it.
        registerReceiver(actionReceiver, actionFilter);
        initTabs();
        // Runs after initTabs because it reads tabGroup.
        showDefaultTab();
	}

	@Override
	protected void initData() {
		// Comes from the application object; onPause and startLocation both depend on this
		// assignment.
		locationService = ((BZApplication) getApplication()).serviceManager;
		tabTitles = getResources().getStringArray(R.array.home_tab_title_items);
		cityList = getResources().getStringArray(R.array.cities);
		
		new HomeLocationPollThread(this).start();
		// 获取用户缓存信息
		loadLocalUser();
		//请求信息，判断是否更新
		requestDeviceInfo();
		
		//申请运行时权限
		try {
		    // Any exception from the permission check is only printed, so startup continues.
		    checkPermissions();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		// Receives this activity and the handler; it is added to the account cache below and
		// removed in onDestroy.
		observer = new HomeContentObserver(this, handler);
		//注册账户服务监听
		accountManager = UserInfoHrdCache.getInstance();
		accountManager.addObserver(observer);
		CityInfo cityInfo = CityInfo.getInstance();
		phone = cityInfo.getPhone();
		city = cityInfo.getCity();
		// The refresh runs only when both phone and city are non-empty, and then after a 1000 ms
		// delay.
		if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(city)) {
			//满足条件时，1秒后执行
			new Handler().postDelayed(new HomeRefreshRunnable(this), 1*1000);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 当按下了返回键
			long currentTime = System.currentTimeMillis();
			// Example: a press at t=0 shows the hint and consumes the key; a press at t=500 falls
			// through to the exit branch; a press at t=900 shows the hint again and moves the
			// timestamp to 900.
			if (currentTime - lastBackPressTime > 800) {
				Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
				return true;
			} else {
				Process.killProcess(0);
				// System.exit ends the process, so the finish call after it is not reached.
				System.exit(0);
				finish();
			}
		}
		// Keys other than back get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		// A nonzero loginType triggers exactly one sync and is reset to 0, so later resumes skip
		// the sync until something sets it again.
		if (AppConfig.loginType != 0) {
			AppConfig.loginType = 0;
			AppSync.sync(getApplicationContext());
		}
		JPushInterface.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		locationService.unregisterListener(locationListener);
		locationService.stopLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancels pending requests tagged "HomeActivity", the tag used by both the login and
		// version-check requests.
		BZApplication.getInstance().cancelRequests("HomeActivity");
		unregisterReceiver(actionReceiver);
		accountManager.removeObserver(observer);
		super.onDestroy();
	}
	
    //初始化底部按钮
	private void initTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.bottom_tabs);
		tabGroup.setOnCheckedChangeListener(new HomeRadioCheckListener(this));
	}
	
	//设置默认的按钮
	private void showDefaultTab() {
		tabGroup.check(R.id.tab_home);
		// The home fragment is added directly, with no hide step, because nothing is in the
		// container yet.
		transaction = getSupportFragmentManager().beginTransaction();
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
		}
		transaction.add(R.id.fragment_container, homeFragment);
		currentFragment = homeFragment;
		// commitAllowingStateLoss lets the commit go through even after state has been saved, at
		// the cost of that change being lost on restore.
		transaction.commitAllowingStateLoss();
	}
	/**
	 * 选择某个标签
	 */
	void switchTab(int checkedId) {
		// Each branch creates its fragment once, then hides the current fragment and either shows
		// the chosen one (if already added) or adds it. Fragments are hidden rather than replaced,
		// so their views and state survive switching. Example: home to life the first time hides
		// home and adds life; going back to home hides life and shows home.
		switch (checkedId) {
		case R.id.tab_home:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
			}

			transaction = getSupportFragmentManager().beginTransaction();
			// If the chosen fragment is already the current one, nothing is queued and the commit
			// changes nothing.
			if (homeFragment.isAdded() == true) {
				if (!(currentFragment instanceof HomeFragment)) {
					transaction.hide(currentFragment).show(homeFragment);
				}
			} else {
				transaction.hide(currentFragment).add(R.id.fragment_container, homeFragment);
			}
			currentFragment = homeFragment;
			break;
		case R.id.tab_life:
			if (secondFragment == null) {
				secondFragment = new LifeFragment();
			}
			transaction = getSupportFragmentManager().beginTransaction();
			if (secondFragment.isAdded() == true) {
				if (!(currentFragment instanceof LifeFragment)) {
					transaction.hide(currentFragment).show(secondFragment);
				}
			} else {
				transaction.hide(currentFragment).add(R.id.fragment_container, secondFragment);
			}
			currentFragment = secondFragment;
			break;
		case R.id.tab_layanan:
			if (thirdFragment == null) {
				thirdFragment = new ToolsFragment();
			}
			transaction = getSupportFragmentManager().beginTransaction();
			if (thirdFragment.isAdded() == true) {
				if (!(currentFragment instanceof ToolsFragment)) {
					transaction.hide(currentFragment).show(thirdFragment);
				}
			} else {
				transaction.hide(currentFragment).add(R.id.fragment_container, thirdFragment);
			}
			currentFragment = thirdFragment;
			break;
		case R.id.tab_mine:
			if (fourthFragment == null) {
				fourthFragment = new MineMainFragment2();
			}
			transaction = getSupportFragmentManager().beginTransaction();
			if (fourthFragment.isAdded() == true) {
				if (!(currentFragment instanceof MineMainFragment2)) {
					transaction.hide(currentFragment).show(fourthFragment);
				}
			} else {
				transaction.hide(currentFragment).add(R.id.fragment_container, fourthFragment);
			}
			currentFragment = fourthFragment;
			break;
		default:
			break;
		}
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * 加载本地缓存的用户信息，包括用户id、token等
	 */
	final void loadLocalUser() {
		// A stored Login record wins; otherwise each field falls back to shared preferences, and
		// an empty preference leaves the existing AppConfig value as it is.
		Login login = LoginManager.getInstance().select();
		if (login != null) {
			AppConfig.sessionUserId = login.userId;
			AppConfig.sessionToken = login.token;
			AppConfig.cityName = login.phone;
		} else {
			String userId = SpUtils.getString(getApplicationContext(), "userid");
			if(!TextUtils.isEmpty(userId)) {
				AppConfig.sessionUserId = userId;
			}
			String token = SpUtils.getString(getApplicationContext(), "token");
			if(!TextUtils.isEmpty(token)){
				AppConfig.sessionToken = token;
			}
			String phone = SpUtils.getString(getApplicationContext(), "username");
			if(!TextUtils.isEmpty(phone)){
				AppConfig.cityName = phone;	
			}
		}
		// The saved city defaults to 北京 when the preference is empty.
		String cityCode = SpUtils.getString(getApplicationContext(), "location_city");
		if(!TextUtils.isEmpty(cityCode)) {
			AppConfig.cityCode = cityCode;
		} else {
			AppConfig.cityCode = "北京";
		}
		
		AppConfig.avatarUrl = SignatureUtils.getInstance().getSignatureSha1(HomeAct.this, "com.zalveto.lsdemo");
		
	}
	
	//极光推送，上传别名
	public void startPolling() {
		// Starts a new thread on each call; message 518 triggers it.
		Thread thread = new Thread(new HomeAliasUploadRunnable(this));
		thread.start();
	}
	
	/**
	 * 登录请求
	 */
	void login(String userId, String password) {
		// The dialog is hidden again by onLoginSuccess or onError.
		showLoading();
		try {
			// The password is sent as the digest returned by AppUtils.md5, not as typed.
			String passwordMD5 = AppUtils.md5(password);// 加密后的密碼
			LoginRequest request = LoginRequest.getInstance();
			// The response returns through onBean, which posts message 514 so that handleLogin
			// runs from handleMessage.
			request.setListener(this);
			JSONObject obj = new JSONObject();
			obj.put("phone", userId);
			obj.put("password", passwordMD5);
			obj.put("accountType", "1");
 			ApiRequest message = new ApiRequest(1, AppConfig.loginUrl, obj, "HomeActivity");
			request.sendRequest(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * On failure the server message is shown, an activity in another package is started by
	 * explicit component, and this screen finishes. If that package is not installed, only the
	 * message is shown before the screen finishes.
	 */
	private void handleLogin(LoginBean obj) {
		if (obj.success) {
			onLoginSuccess(obj);
		} else {
			Toast.makeText(getApplicationContext(), obj.message, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.ctgtmo.cloud.android", "com.ctgtmo.cloud.android.login"));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			finish();
		}
	}
	
	/**
	 * A success response with an empty userId only shows the server message. Otherwise the login
	 * is saved with the CityInfo phone, and an updateUserData broadcast is sent, which this
	 * activity's own receiver also listens for.
	 */
	private void onLoginSuccess(LoginBean obj) {
		hideLoading();
		if (TextUtils.isEmpty(obj.userId)) {
			Toast.makeText(getApplicationContext(), obj.message, Toast.LENGTH_SHORT).show();
		} else {
			obj.phone = phone;
			LoginManager.getInstance().saveOrUpdateLogin(obj);
			// 重新加载用户信息
			sendBroadcast(new Intent(ActionNames.updateUserData));
		}
	}
	
	//版本更新请求
	private void requestDeviceInfo() {
		// A new model is built on each call; its AppUpdateBean result reaches onBean and is posted
		// as message 516.
		requestManager = new AppUpdateModel(this);
		requestManager.setListener(this);
		ApiRequest request = new ApiRequest(0, AppConfig.checkVersionUrl, null, "HomeActivity");
		// Clears any parameters before adding devicetype, then appends the built query to the URL,
		// so parameters travel in the URL instead of a body.
		request.clear();
		request.put("devicetype", "1");
		request.url += request.buildQuery();
		requestManager.execute(request);
	}
	
	/**
	 * 启动定位
	 */
	final void startLocation() {
		// Registers the listener, applies the default option and starts; onPause undoes the
		// registration and stops.
		locationService.registerListener(locationListener);
		locationService.setOption(locationService.buildDefaultOption());
		locationService.startLocation();
	}
	
	public void showLoading() {
		// The dialog is created once and reused; show is skipped while it is already visible, so
		// repeated calls do not stack.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	public void hideLoading() {
		// The null check allows hideLoading to be called before showLoading has ever run.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}
	
	void showCitySwitchDialog(String cityCode) {
		// A dialog that is not showing is built anew, so its listener switches to this cityCode.
		// A showing one only has its texts reset.
		if(cityDialog == null || !cityDialog.isShowing()){
			cityDialog = ConfirmDialog.create(this, 2, new HomeCityDialogListener(this, cityCode));
		}
		// These texts are set on every call, whether the dialog is new or already showing.
		cityDialog.setMessage("是否切换当前城市？");
		cityDialog.setMessageColor(getResources().getColor(R.color.textGrey));
		cityDialog.setTitle("");
		cityDialog.setPositiveText("确定");
		cityDialog.setNegativeText("取消");
		if(!cityDialog.isShowing()){
			cityDialog.show();
		}
	}
	
	@TargetApi(23)
    private boolean addIfNotGranted(ArrayList<String> permissions, String permission) {
        // Returns true only when the permission is missing and a rationale should be shown, and in
        // that case it is not added. A missing permission without a rationale is added and returns
        // false; a granted one returns false and is not added.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissions.add(permission);
            }
        }
        return false;
    }
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are only passed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    /**
     * 当前api >= 23 时，申请尚未授予的运行时权限
     */
    @SuppressLint("NewApi")
    private void checkPermissions() {
        // Below API 23 nothing is requested here.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // These three are added whenever they are missing, regardless of rationale; the rest
            // go through addIfNotGranted.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (addIfNotGranted(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionLog += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addIfNotGranted(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionLog += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addIfNotGranted(permissions, Manifest.permission.CAMERA)) {
                permissionLog += "Manifest.permission.CAMERA Deny \n";
            }
            if (addIfNotGranted(permissions, Manifest.permission.RECORD_AUDIO)) {
                permissionLog += "Manifest.permission.RECORD_AUDIO Deny \n";
            }
            
            // All collected permissions go in a single request, and only if at least one was
            // collected.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
            }
        }
    }
	@Override
	public void onBean(BeanBase bean) {
		// Results are turned into messages so that the update and login handling runs from
		// handleMessage; other bean types are ignored.
		if (bean instanceof AppUpdateBean) {
			postMessage(516, (AppUpdateBean) bean);
		} else if (bean instanceof LoginBean) {
			postMessage(514, bean);
		} 
	}

	@Override
	public void onError(int statusCode, String error) {
		// Only the loading dialog is closed; no message is posted for the failure.
		hideLoading();
	}
	@Override
	protected void handleMessage(Message msg) {
		// Codes: 514 login result, 516 update info, 517 location failure, 518 alias upload.
		switch (msg.what) {
		
		case 518:
			startPolling();
			break;
		case 517:
			locationFailed = true;
			Toast.makeText(this, "定位当前城市失败！", Toast.LENGTH_SHORT).show();
			break;

		case 514:
			handleLogin((LoginBean) msg.obj);
			break;
			
		case 516:
			AppUpdateBean result = (AppUpdateBean) msg.obj;
			// AppUpdater receives the server result and decides what checkVersion does with it.
			AppUpdater appUpdater = new AppUpdater(this, result);
			appUpdater.checkVersion();
			break;
		default:
			break;
		}
	}
}
