/*
 * Shows today's date, the connected Wi-Fi name and BSSID and a located address, and posts
 * attendance submissions: type 1 for check-in, 0 for check-out, and -1 on handler message 514.
 * onCreate wires views in initViews, then initData fills the date and Wi-Fi labels, shows the
 * loading dialog and starts a LocationRetryThread. Location comes through a listener registered in
 * startLocation, and message 514 stops location and submits with the stored coordinates.
 * submitCheck reads the shared fields at call time, so location and Wi-Fi must be captured before
 * a submission to be included in it. Button states come from resetButtons and updateButtons.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.service.LocationHelper;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 工具箱 - 签到/签退
 */
public class ToolsCheckInOrOutActivity extends AbsActivity implements View.OnClickListener{
    /**
     * Tag given to addToRequestQueue in submitCheck; onDestroy cancels with the same literal text,
     * so the two must stay equal for pending sign requests to be cancelled.
     */
    private final String tag = "ToolsCheckInOrOutActivity";

    private View backButton;
    private TextView titleText;
    private TextView rulesText;	//规则按钮

    private TextView dateText;
    private TextView timeText;
    private TextView wifiNameText;
    private TextView wifiMacText;
    TextView locationText;
    private Button checkInButton;
    private Button checkOutButton;

    private LoadingDialog loadingDialog;

    private LocationHelper locationService;

    /**
     * Last located address and coordinates; submitCheck leaves out any coordinate that equals
     * exactly 0, so until a location is stored the request carries no longitude or latitude.
     */
    String locationStr = "";
    double longitude = 0;
    double latitude = 0;

    /**
     * Set only in updateWifiInfo when connected; otherwise they stay null, which submitCheck and
     * the Wi-Fi labels treat the same as empty.
     */
    private String wifiSsid;
    private String wifiBssid;

    /**
     * One listener instance is registered in startLocation and unregistered on message 514 and in
     * onStop; using the same object is what lets unregistering match.
     */
    private BDLocationListener locationListener = new CheckInLocationListener(this);

    /**
     * Cancelled in onDestroy; in this class elapsedTime is read only by message 516, which formats
     * it with DateUtil.formatDuration.
     */
    Timer timer = new Timer();
    long elapsedTime = 0;
    /**
     * Set true on messages 514 and 518.
     */
    boolean checkedIn = false;
    int status = 0;

    boolean locationEnabled = true;

    @SuppressLint({ "NewApi", "SimpleDateFormat" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature must come before setContentView, since Android throws an
        // AndroidRuntimeException if a feature is requested after content is added.
        setContentView(R.layout.activity_tools_check_in_or_out);
        // initViews must run first, because initData writes into dateText and the Wi-Fi labels
        // that initViews looks up.
        initViews();
        initData();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Codes are compared as raw numbers, so any sender must use exactly these values; an
        // unknown code is ignored.
        switch (msg.what) {
            case 514:
                // Stopping updates and detaching the listener means later fixes no longer arrive;
                // the stored locationStr and coordinates are then shown and submitted once with
                // type -1.
                locationService.unregisterListener(locationListener); //注销掉监听
                locationService.stopLocation(); //停止定位服务

                checkedIn = true;

                locationText.setText(locationStr);

                submitCheck(-1);
                break;

            case 516:	//更新时间
                // Only redraws the duration text from elapsedTime; the value itself is not changed
                // here.
                timeText.setText(DateUtil.formatDuration(elapsedTime));
                break;

            case 517:	//加载签退时间
                // msg.obj must hold a Long or the cast throws; flag 0 writes only the check-out
                // time, so the zero check-in time passed here is ignored.
                updateButtons(0,(Long)msg.obj, 0);
                break;

            case 518:
                // Closes any loading dialog left open, such as the one initData shows, and marks
                // the user as checked in.
                hideLoading();

                checkedIn = true;
                break;
        }
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        rulesText = (TextView) findViewById(R.id.right_text);

        dateText = (TextView) findViewById(R.id.tools_cio_date_text);
        timeText = (TextView) findViewById(R.id.tools_cio_time_text);
        wifiNameText = (TextView) findViewById(R.id.tools_cio_wifi_header);
        wifiMacText = (TextView) findViewById(R.id.tools_cio_wifi_mac);
        locationText = (TextView) findViewById(R.id.tools_cio_location);
        checkInButton = (Button) findViewById(R.id.tools_cio_btn_check_in);
        checkOutButton = (Button) findViewById(R.id.tools_cio_btn_check_out);

        titleText.setText("签到/签退");
        rulesText.setText("规则");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        rulesText.setOnClickListener(this);
        checkInButton.setOnClickListener(this);
        checkOutButton.setOnClickListener(this);

        /** 签到或签退之前不允许点击 */
        checkInButton.setClickable(false);
        checkOutButton.setClickable(false);

        locationText.setOnClickListener(this);

        // resetButtons runs after the two setClickable(false) calls and makes the check-in button
        // clickable again, so at start only check-out stays disabled.
        resetButtons();
    }


    @SuppressLint("SimpleDateFormat")
    @Override
    protected void initData() {
        // 定位服务
        locationService = ((BZApplication) getApplication()).serviceManager;

        // 日期
        Calendar calendar = Calendar.getInstance();
        // Formats the current day in the device's default time zone and locale, as given by
        // Calendar.getInstance.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = dateFormat.format(calendar.getTime());
        dateText.setText(dateString);

        // In this class, message 518 is the place that calls hideLoading for this dialog.
        showLoading();

        //获取wifi信息
        updateWifiInfo();

        // The thread is given this activity; apart from it, location starts only when the location
        // text is tapped.
        new LocationRetryThread(this).start();
    }

    @SuppressLint({ "NewApi", "SimpleDateFormat" })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // 返回按钮
                finish();
                break;

            case R.id.right_text:
                // 考勤规则按钮
                Intent rulesIntent = new Intent(ToolsCheckInOrOutActivity.this, ToolsCheckInOrOutRulesActivity.class);
                // Null and empty locationStr both become an empty-string extra, so the rules
                // screen's getString returns non-null text.
                if (TextUtils.isEmpty(locationStr)) {
                    rulesIntent.putExtra("check_in_location_str", "");
                } else {
                    rulesIntent.putExtra("check_in_location_str", locationStr);
                }
                ToolsCheckInOrOutActivity.this.startActivity(rulesIntent);
                break;

            // Type 1 is check-in and 0 is check-out in the body submitCheck posts; the same value
            // is handed to CheckInResponseListener.
            case R.id.tools_cio_btn_check_in:
                //签到按钮
                submitCheck(1);

                break;

            case R.id.tools_cio_btn_check_out:
                //签退按钮
                submitCheck(0);

                break;

            case R.id.tools_cio_location:
                //定位按钮
                startLocation();

                break;
        }
    }

    /**
     * Removing the sticky exit_cur_user event keeps registerSticky in a later onResume from
     * delivering it again; the buttons then return to their starting state.
     */
    @Subscriber(tag = "exit_cur_user")
    public void onEventBusFlagFromWhere(String resultFlag) {
        EventBus.getDefault().removeStickyEvent(String.class, "exit_cur_user");
        resetButtons();
    }

    /**
     * Starting state: empty duration, clickable check-in with its selector background and default
     * label, unclickable gray check-out.
     */
    @SuppressLint("NewApi")
    private void resetButtons() {
        timeText.setText("");
        checkInButton.setText("签到");
        checkInButton.setClickable(true);
        checkInButton.setBackground(getResources().getDrawable(R.drawable.shape_selector_one_radius_check_in_or_out));
        checkOutButton.setText("签退");
        checkOutButton.setClickable(false);
        checkOutButton.setBackground(getResources().getDrawable(R.drawable.shape_gradient_one_radius_gray));
    }


    /**
     * 按标志更新签到和签退按钮：
     * 1 - 签到按钮显示签到时间并置灰，签退按钮可点击
     * 0 - 签到按钮置灰，签退按钮显示签退时间
     * 2 - 两个按钮都显示对应时间
     * 其他 - 提示获取时间失败
     */
    @SuppressLint({ "NewApi", "SimpleDateFormat" })
    final void updateButtons(long checkInTime, long checkOutTime, int checkInChangedFlag) {
        // Times are epoch milliseconds shown as HH:mm in the default time zone; flag 2 shows both,
        // for example a check-in and a later check-out on the same day.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (checkInChangedFlag == 1) {
            checkInButton.setText("已签到  " + sdf.format(new Date(checkInTime)));
            checkInButton.setClickable(false);
            checkInButton.setBackground(getResources().getDrawable(R.drawable.shape_gradient_one_radius_gray));
            checkOutButton.setText("签退");
            checkOutButton.setClickable(true);
            checkOutButton.setBackground(getResources().getDrawable(R.drawable.shape_selector_one_radius_check_in_or_out));
        } else if (checkInChangedFlag == 0){
            checkInButton.setClickable(false);
            checkInButton.setBackground(getResources().getDrawable(R.drawable.shape_gradient_one_radius_gray));
            checkOutButton.setText("已签退 " + sdf.format(new Date(checkOutTime)));
        } else if (checkInChangedFlag == 2){
            checkInButton.setText("已签到  " + sdf.format(new Date(checkInTime)));
            checkInButton.setClickable(false);
            checkInButton.setBackground(getResources().getDrawable(R.drawable.shape_gradient_one_radius_gray));
            checkOutButton.setText("已签退 " + sdf.format(new Date(checkOutTime)));
        } else {
            Toast.makeText(this, "获取时间失败，请重新进入签到功能", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        // Paired with registerSticky in onResume, so exit_cur_user events reach this activity only
        // while it is in the foreground.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }




    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().registerSticky(this);/*注册事件*/
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The literal equals tag, so this cancels queued sign requests; the timer is then
        // cancelled so none of its scheduled tasks run after destruction.
        BZApplication.getInstance().cancelRequests("ToolsCheckInOrOutActivity");
        if (timer != null) {
            timer.cancel();
        }
    }



    /**
     * Registers the listener first, as the location SDK requires, then sets high-accuracy mode
     * with address, description and direction before starting; each tap on the location text runs
     * this again.
     */
    final void startLocation() {
        // 获取定位之前必须注册监听事件
        locationService.registerListener(locationListener);
        // 定位SDK
        // start之前客户端类必须声明并配置好一个LocationClientOption类，然后通过setLocOption函数传给client
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);	//返回结果包括地址信息
        option.setIsNeedLocationDescribe(true); //返回结果包括语义化信息
        option.setNeedDeviceDirect(true); //返回结果包括手机朝向
        locationService.setOption(option);

        // 开始定位
        locationService.startLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location stops whenever the screen is hidden and resumes only through another
        // startLocation call.
        locationService.unregisterListener(locationListener); // 注销监听器
        locationService.stopLocation();
    }



    /**
     * Three outcomes: Wi-Fi off, on but not connected, or connected. Only the connected case reads
     * SSID and BSSID, and an empty value there shows the same prompt as the other two cases.
     */
    private void updateWifiInfo() {
        //判断是否打开wifi
        if (AppUtils.isWifiEnabled(getApplicationContext())) {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //判断是否连接到wifi
            if (wifiNetInfo.isConnected()) {
                //已连接wifi，读取连接的wifi的信息
                WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wm.getConnectionInfo();
                // Android's getSSID returns the name wrapped in double quotes when it decodes as
                // UTF-8, so trimQuotes strips them before display and submission.
                wifiSsid = trimQuotes(wifiInfo.getSSID());
                wifiBssid = wifiInfo.getBSSID();
                if (TextUtils.isEmpty(wifiSsid)) {
                    wifiNameText.setText("请查看wifi连接");
                } else {
                    wifiNameText.setText(wifiSsid);
                }
                if (TextUtils.isEmpty(wifiBssid)) {
                    wifiMacText.setText("请查看wifi连接");
                } else {
                    wifiMacText.setText(wifiBssid);
                }

            } else {
                //未连接到wifi
                wifiNameText.setText("请查看wifi连接");
                wifiMacText.setText("请查看wifi连接");
            }
        } else {
            //未打开wifi

            wifiNameText.setText("请查看wifi连接");
            wifiMacText.setText("请查看wifi连接");

        }
    }

    /**
     * Reads user, company, coordinates and Wi-Fi fields at call time, so a later location or Wi-Fi
     * change is not in this request; a failing put is only printed and the request is still sent
     * with the keys added so far.
     */
    private void submitCheck(final int typeFlag) {
        showLoading();

        JSONObject signObject = new JSONObject();
        try {
            signObject.put("userId", AppConfig.sessionUserId);
            signObject.put("comId", AppConfig.companyName);
            signObject.put("type", typeFlag);

            if (longitude != 0) {
                signObject.put("longitude", longitude);
            }
            if (latitude != 0) {
                signObject.put("latitude", latitude);
            }
            if (TextUtils.isEmpty(wifiSsid)) {
                signObject.put("wifiname", "");
            } else {
                signObject.put("wifiname", wifiSsid);
            }
            if (TextUtils.isEmpty(wifiBssid)) {
                signObject.put("wifimac", "");
            } else {
                signObject.put("wifimac", wifiBssid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response listener gets this activity and typeFlag; the policy below gives a 30
        // second timeout and one retry, whose timeout grows by Volley's default backoff
        // multiplier.
        JsonObjectRequest signJsonObjRequest = new CheckInSignedRequest(this, Method.POST, AppConfig.signUrl, signObject, new CheckInResponseListener(this, typeFlag), new CheckInBackHandler(this), signObject);
        //设置超时
        signJsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        BZApplication.getInstance().addToRequestQueue(signJsonObjRequest, tag);
    }

    /**
     * Creates the dialog once and reuses it; the isShowing check keeps repeated calls from showing
     * it twice.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(ToolsCheckInOrOutActivity.this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so it may be called on any
     * path.
     */
    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }



    /**
     * 去掉SSID两端的引号
     */
    private String trimQuotes(String string) {
        // An empty SSID returns early; otherwise every double quote is removed, including any
        // inside the name, e.g. the text "Office" with its surrounding quotes becomes Office.
        if (string.length() == 0) {
            return "";
        } else {
            return string.replaceAll("\"", "");
        }
    }
}
