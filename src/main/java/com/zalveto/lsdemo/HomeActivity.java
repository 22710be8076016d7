/*
 * Hosts the main tabbed screen. onCreate starts a version check, copies saved session values from
 * SpUtils into AppConfig, asks for runtime permissions and shows the first tab. Tabs are fragments
 * in R.id.fr_contain that switchFragment creates on first use, adds once and afterwards only hides
 * or shows, with currentFragment marking the visible one. Update beans reach onBean and are posted
 * with code 514, which handleMessage turns into an AppUpdater check; code 516 can open a join
 * dialog. The broadcast receiver, location listener and requests tagged "HomeActivity" are
 * released in onDestroy.
 */
package com.zalveto.lsdemo;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.activeandroid.util.Log;
import com.baidu.location.BDLocationListener;
import com.zalveto.lsdemo.home.HomeFragment2;
import com.zalveto.lsdemo.home.LifeFragment;
import com.zalveto.lsdemo.home.MineMainFragment;
import com.zalveto.lsdemo.home.ToolsFragment;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.AppUpdateModel;
import com.zalveto.lsdemo.model.bean.AppUpdateBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.IsAddCompanyBean;
import com.zalveto.lsdemo.model.update.AppUpdater;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.service.LocationHelper;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.AppSync;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

@TargetApi(Build.VERSION_CODES.M)
public class HomeActivity extends AbsFragmentAct implements View.OnClickListener, BeanListener {

	/**
	 * Reassigned by initDefaultFragment and by each switchFragment call, because a
	 * FragmentTransaction can be committed only once.
	 */
	private FragmentTransaction transaction;

	private Fragment homeFragment;
	/**
	 * Despite the names, companyFragment holds the LifeFragment tab (index 2), mineFragment holds
	 * the ToolsFragment tab (3) and orderFragment holds the MineMainFragment tab (4).
	 */
	private Fragment companyFragment;
	private Fragment orderFragment;
	private Fragment mineFragment;
	/**
	 * The fragment now visible; switchFragment hides it before it shows or adds the chosen one.
	 */
	Fragment currentFragment;
	private RadioGroup tabGroup;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; at 0 the first press
	 * always gives a gap over 800 and shows it.
	 */
	private long lastBackPressTime = 0;
	private AppUpdateModel requestManager;
	String[] cityNames;
	private String permissionLog;
	ConfirmDialog cityDialog;
	private LocationHelper locationService;
	private ConfirmDialog joinCompanyDialog;
	String userId="";
	private LoadingDialog loadingDialog;
	String extraText="";
	/**
	 * Listens for ActionNames.updateUserData and ActionNames.closeDialog; registered in onCreate
	 * and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver=new HomeActivityReceiver(this);
	public final TagAliasCallback aliasCallback = new HomeActivityAliasCallback(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_layout);
		
		requestManager = new AppUpdateModel(this);
		// Results of requests run by requestManager come back through onBean and onError of this
		// activity.
		requestManager.setListener(this);
		// Method code 0 and the tag "HomeActivity", the same tag onDestroy passes to
		// cancelRequests; devicetype=1 is then appended to the URL as its query string.
		ApiRequest request = new ApiRequest(0, AppConfig.checkVersionUrl, null, "HomeActivity");
		request.clear();
		request.put("devicetype", "1");
		request.url = request.url + request.buildQuery();
		requestManager.execute(request);
		
		IntentFilter filter=new IntentFilter();
		filter.addAction(ActionNames.updateUserData);
		filter.addAction(ActionNames.closeDialog);
		registerReceiver(receiver, filter);
		
		//初始化用户信息
		String userId = SpUtils.getString(getApplicationContext(), "userid");
		// The local userId here shadows the field of the same name, which is set only in
		// loadUserData. Each stored value replaces the AppConfig value only when non-empty.
		if (!TextUtils.isEmpty(userId)) {
			AppConfig.sessionUserId=userId;
		}
		String token = SpUtils.getString(getApplicationContext(), "token");
		if (!TextUtils.isEmpty(token)) {
			AppConfig.sessionToken=token;
		}
		
		// With no saved city, the city code falls back to 北京.
		String city=SpUtils.getString(getApplicationContext(), "city");
		if (!TextUtils.isEmpty(city)) {
			AppConfig.cityCode=city;
		}else {
			AppConfig.cityCode="北京";
		}
		// isadd reads as false when nothing has been stored.
		AppConfig.isLoggedIn = SpUtils.getBoolean(getApplicationContext(), "isadd", false);
		// Any exception from the permission check is printed, so the rest of setup still runs.
		try {
			checkPermissions();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// initTabs must run before initDefaultFragment, which checks a button in tabGroup.
		initTabs();
		
		initDefaultFragment();
		
		initData();

	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	boolean locationEnabled=false;
	@Override
	protected void onPause() {
		// Pairs with registerSticky in onResume, so EventBus events arrive only while the activity
		// is resumed.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Cancels requests created with the "HomeActivity" tag, such as the version check from
		// onCreate.
		BZApplication.getInstance().cancelRequests("HomeActivity");
		// Releases the listener and the location updates that bindLocationService set up.
		locationService.unregisterListener(locationListener); //注销掉监听
		locationService.stopLocation(); //停止定位服务
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		EventBus.getDefault().registerSticky(this);
		
		// loginType is reset to 0 before syncing, so one login change leads to one sync on the
		// next resume.
		if (AppConfig.loginType!=0) {
			AppConfig.loginType=0;
			AppSync.sync(getApplicationContext());
		}
		
		JPushInterface.onResume(HomeActivity.this);
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * The field userId is set before the alias thread starts, and that work runs off the UI
	 * thread.
	 */
	public void loadUserData(){
		userId = AppConfig.sessionUserId;
		new Thread(new HomeActivityAliasRunnable(this)).start();//异步
		
	}
	
	@Override
	protected void initViews() {
		
	}
	private void initTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.rg_home_tab);
		tabGroup.setOnCheckedChangeListener(new HomeActivityRadioListener(this));
	}
	
	/**
	 * Checks the first radio button and adds homeFragment as the first visible tab, setting
	 * currentFragment so later switches have a fragment to hide.
	 */
	private void initDefaultFragment() {
	    tabGroup.check(R.id.rb_home0);
		
		transaction = getSupportFragmentManager().beginTransaction();
		if (homeFragment == null) {
			homeFragment = new HomeFragment2();
		}
		transaction.add(R.id.fr_contain, homeFragment);
		currentFragment = homeFragment;
		transaction.commit();
	}

	/**
	 * Index 1 maps to HomeFragment2, 2 to LifeFragment, 3 to ToolsFragment and 4 to
	 * MineMainFragment. Example: while on tab 1, choosing 3 hides homeFragment and adds the new
	 * ToolsFragment; choosing 1 again hides ToolsFragment and shows homeFragment, so both keep
	 * their state.
	 */
	void switchFragment(int tabIndex) {
		switch (tabIndex) {
			case 1:
				if (homeFragment == null) {
					homeFragment = new HomeFragment2();
				}
				transaction = getSupportFragmentManager().beginTransaction();
				// When the chosen tab is already visible the transaction stays empty; only
				// currentFragment is set and the empty commit changes nothing.
				if (homeFragment.isAdded()) {
					if (!(currentFragment instanceof HomeFragment2)) {
						transaction.hide(currentFragment).show(homeFragment);
					}
					
				} else {
					transaction.hide(currentFragment).add(R.id.fr_contain, homeFragment);
				}
				currentFragment = homeFragment;
				break;
			case 2:
				if (companyFragment == null) {
					companyFragment = new LifeFragment();
				}
				transaction = getSupportFragmentManager().beginTransaction();
				if (companyFragment.isAdded()) {
					if (!(currentFragment instanceof LifeFragment)) {
						transaction.hide(currentFragment).show(companyFragment);
					}
					
				} else {
					transaction.hide(currentFragment).add(R.id.fr_contain, companyFragment);
				}
				currentFragment = companyFragment;
				break;
			case 3:
				if (mineFragment == null) {
					mineFragment  = new ToolsFragment();
				}
				transaction = this.getSupportFragmentManager().beginTransaction();
				if (mineFragment.isAdded()) {
					if (!(currentFragment instanceof ToolsFragment)) {
						transaction.hide(currentFragment).show(mineFragment);
					}
					
				} else {
					transaction.hide(currentFragment).add(R.id.fr_contain, mineFragment);
				}
				currentFragment = mineFragment;
				break;
			case 4:
				if (orderFragment == null) {
					orderFragment = new MineMainFragment();
				}
				transaction = getSupportFragmentManager().beginTransaction();
				if (orderFragment.isAdded()) {
					if (!(currentFragment instanceof MineMainFragment)) {
						transaction.hide(currentFragment).show(orderFragment);
					}
					
				} else {
					
					transaction.hide(currentFragment).add(R.id.fr_contain, orderFragment);
				}
				currentFragment = orderFragment;
				break;
			default:
				break;
		}
		transaction.commit();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 800 ms end the app. Example: a press at 10000 ms shows the toast
		// and stores 10000; a press at 10500 gives 500, not over 800, so the process is ended; a
		// press at 11000 instead gives 1000 and shows the toast again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime > 800) {
				Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = currentTime;
				// Returning true consumes the event, so the default back handling does not close
				// the activity.
				return true;
			} else {
				android.os.Process.killProcess(0);
				System.exit(0);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * Request code sent with requestPermissions and handed back to onRequestPermissionsResult.
	 */
	private final int permissionRequestCode = 127;

	/**
	 * Runs only on API 23 and later, where runtime permissions exist. Location, camera and
	 * phone-call permissions are added whenever they are not granted. The rest go through
	 * addPermissionIfNeeded, which leaves out a permission that needs a rationale and notes it in
	 * permissionLog. One request covers the whole list, and none is made when it is empty.
	 */
	private void checkPermissions() {
		if (Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> permissions = new ArrayList<String>();
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CAMERA);
			}
			if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CALL_PHONE);
			}
			if (addPermissionIfNeeded(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				permissionLog += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermissionIfNeeded(permissions, Manifest.permission.READ_PHONE_STATE)) {
				permissionLog += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermissionIfNeeded(permissions, Manifest.permission.CAMERA)) {
				permissionLog += "Manifest.permission.CAMERA Deny \n";
			}
			if (addPermissionIfNeeded(permissions, Manifest.permission.RECORD_AUDIO)) {
				permissionLog += "Manifest.permission.RECORD_AUDIO Deny \n";
			}
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
			}

		}
	}

	/**
	 * Returns true when the permission is missing and a rationale should be shown;
	 * otherwise adds a missing permission to the list to request.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private boolean addPermissionIfNeeded(ArrayList<String> permissionsList, String permission) {
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			if (shouldShowRequestPermissionRationale(permission)) {
				return true;
			} else {
				permissionsList.add(permission);
				return false;
			}
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The arrays can be empty when the request is interrupted, so the first pair is logged
		// only when both arrays have one.
		if (permissions.length > 0 && grantResults.length > 0) {
			LogUtil.logError("dong--", requestCode+"---"+permissions[0]+"---"+grantResults[0]);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	@Override
	public void onBean(BeanBase bean) {
		// Only update beans are handled; they are posted under code 514, which handleMessage turns
		// into an AppUpdater version check.
		if (bean instanceof AppUpdateBean) {
			Log.e("dong--",((AppUpdateBean)bean).json.versionNo);
			postMessage(514, (AppUpdateBean)bean);
		}
	}
	public Fragment getHomeFragment() {
		return homeFragment;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 200 refreshes the login state on the home tab and 300 reloads the
		// MineMainFragment held in orderFragment, each only when that fragment has been added.
		if (resultCode==200) {
			if (homeFragment!=null&&homeFragment.isAdded()) {
				((HomeFragment2)homeFragment).showLoginState();
			}
		}else if (resultCode==300) {
			if (orderFragment!=null&&orderFragment.isAdded()) {
				((MineMainFragment)orderFragment).initData();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void handleMessage(Message msg) {
		// Code 516 carries an IsAddCompanyBean, and the join dialog is offered only when isadd is
		// false.
		switch (msg.what) {
			case 514:
			    AppUpdateBean bean=(AppUpdateBean) msg.obj;
			    AppUpdater updater = new AppUpdater(this,bean);
				updater.checkVersion();
				break;
			case 516:
				boolean isAdd=((IsAddCompanyBean)msg.obj).isadd;
				if (!isAdd) {
					showJoinCompanyDialog();
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void initData() {
		cityNames = this.getResources().getStringArray(R.array.cities);
		new HomeActivityPollThread(this).start();
	}
	void showCityDialog(final String city) {
		// A dialog that is not showing is made anew, so its listener switches to this city.
		// Otherwise only the texts are reset, and isShowing keeps it from being shown twice.
		if (cityDialog==null || !cityDialog.isShowing()) {
			cityDialog=ConfirmDialog.create(this,  2, new HomeActivityCityDialogListener(this, city));
		}
		cityDialog.setMessage("是否切换当前城市？");
		cityDialog.setMessageColor(getResources().getColor(R.color.YZM_text_color01));
		cityDialog.setDescription("");
		cityDialog.setPositiveText("确定");
		cityDialog.setNegativeText("取消");
		if (!cityDialog.isShowing()) {
			cityDialog.show();
		}
	}
	/**
	 * The dialog is made once and reused; its texts are set again on each call, and the isShowing
	 * check keeps it from being shown twice.
	 */
	private void showJoinCompanyDialog() {
		if (joinCompanyDialog==null) {
			joinCompanyDialog=ConfirmDialog.create(this,  2, new HomeActivityJoinDialogListener(this));
		}
		joinCompanyDialog.setMessage("您还没有加入公司，是否加入公司");
		joinCompanyDialog.setMessageColor(getResources().getColor(R.color.YZM_text_color01));
		joinCompanyDialog.setDescription("");
		joinCompanyDialog.setPositiveText("确定");
		joinCompanyDialog.setNegativeText("取消");
		if (!joinCompanyDialog.isShowing()) {
			joinCompanyDialog.show();
		}
	}
	/**
	 * 定位SDK监听函数
	 */
	private BDLocationListener locationListener = new HomeActivityLocationListener(this);
	
	/**
	 * Registers the listener and sets the options before startLocation, so results from the start
	 * reach locationListener. Also sets locationService, which onDestroy uses.
	 */
	final void bindLocationService() {
		locationService = ((BZApplication) getApplication()).serviceManager;
		locationService.registerListener(locationListener); // 注册监听
		locationService.setOption(locationService.buildDefaultOption());
		locationService.startLocation();
	}
	
	/**
	 * Creates the loading dialog on first use and shows it only when hidden, so repeated calls
	 * keep a single dialog.
	 */
	public void showLoading() {
		if (loadingDialog==null) {
			loadingDialog=LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	/**
	 * Does nothing before the first showLoading or when the dialog is already hidden.
	 */
	public void hideLoading() {
		if (loadingDialog!=null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
		}
	}
	@Override
	public void onError(int errorCode, String errorMsg) {
		
	}
}
