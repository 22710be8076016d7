/*
 * Builds the settings screen and routes row clicks to other screens or dialogs. It binds the menu
 * rows and shows the app version, a test or production label, and the cache size. The cache size
 * is not read during setup: initData sends message 516 through the handler, and handleMessage
 * fills the label when that message arrives. Password rows open web pages through AppNavigator
 * with a type tag and a URL. The message row opens MessageAct or LoginActivityBak depending on
 * whether a session user id is set, and clear cache asks for confirmation first.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.service.AppNavigator;
import com.zalveto.lsdemo.util.AnalyticsTracker;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.FileUtil;
import com.zalveto.lsdemo.view.ConfirmDialog;

/**
 * 设置主activity
 */
public class MyCenterSettingsMainActivity extends AbsActivity implements View.OnClickListener {

    private View backButton;

    private ImageView avatarView;

    private TextView titleView;

    private TextView versionView;
    private TextView envView;


    private View aboutUsItem;

    private View changePasswordItem;
    private View changePayPasswordItem;
    private View messageItem;

    private View clearCacheItem;
    TextView cacheView;

    ConfirmDialog confirmDialog;

    /**
     * Passed to AppNavigator with each page it opens from this screen.
     */
    private final String tag = "MyCenterSettingsMainActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_center_setting);

        // Views are bound before initData writes the title, the version and the labels into them.
        initViews();
        initData();

    }
    @Override
    protected void initViews() {
        backButton = (View) findViewById(R.id.cl_msg_back);
        titleView = (TextView) findViewById(R.id.cl_msg_title);
        avatarView = (ImageView) findViewById(R.id.my_centor_iv);

        versionView = (TextView) findViewById(R.id.my_center_setting_aboutus_version);
        envView = (TextView) findViewById(R.id.my_center_setting_aboutus_evn);
        aboutUsItem = (View) findViewById(R.id.my_centor_setting_item_aboutus);

        clearCacheItem = (View) findViewById(R.id.my_centor_setting_item_clear_cache);
        cacheView = (TextView)findViewById(R.id.my_center_setting_clear_cach_tv);
        changePasswordItem = (View)findViewById(R.id.my_centor_setting_item_changepassword);
        changePayPasswordItem = (View)findViewById(R.id.my_centor_setting_item_changepaypassword);
        messageItem = (View)findViewById(R.id.my_centor_setting_item_message);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        changePayPasswordItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        changePasswordItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);

    }
    @Override
    protected void initData() {
        titleView.setText("设置");
        // The version name from AppUtils is shown after a fixed prefix.
        versionView.setText("示例" + AppUtils.getVersionName(this));

        // The label depends only on the base URL: any baseUrl that contains "test" anywhere shows
        // 测试, and every other value shows 正式.
        if (AppConfig.baseUrl.contains("test")){
            envView.setText("测试");
        }else{
            envView.setText("正式");
        }

        // 刷新缓存大小
        handler.sendEmptyMessage(516);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cl_msg_back:
            MyCenterSettingsMainActivity.this.finish();
            break;
        case R.id.my_centor_setting_item_clear_cache:
            showClearCacheConfirm();
            break;
        case R.id.my_centor_setting_item_aboutus:
            AnalyticsTracker.trackMineEntry(getApplicationContext(), "关于我们");
            startActivity(new Intent(this.getApplicationContext(),MyCenterSettingsAboutUsActivity.class));
            break;
        case R.id.my_centor_setting_item_changepassword: {
            AnalyticsTracker.trackMineEntry(getApplicationContext(), "修改登录密码");
            // Both password rows build an EntryHome from a type tag and an AppConfig URL and let
            // AppNavigator open it; they differ only in those two values.
            EntryHome entryHome = new EntryHome();
            entryHome.typeTag = "h5_reset_pwd";
            entryHome.url = AppConfig.resetPwdUrl;
            AppNavigator.getInstance().openModel(this, entryHome, tag);
        }
        break;
        case R.id.my_centor_setting_item_changepaypassword: {
            AnalyticsTracker.trackMineEntry(getApplicationContext(), "修改支付密码");
            EntryHome entryHome = new EntryHome();
            entryHome.typeTag = "h5_reset_paypwd";
            entryHome.url = AppConfig.dealPwdUrl;
            AppNavigator.getInstance().openModel(this, entryHome, tag);
        }
        break;
        case R.id.my_centor_setting_item_message:
            // Without a session user id, the row opens the login screen instead of the message
            // list.
            if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
                Intent myIntent = new Intent(this,MessageAct.class);
                startActivity(myIntent);
            }else{
                Intent myIntent = new Intent(this,LoginActivityBak.class);
                startActivity(myIntent);
            }
            break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        // 516 is sent from initData. The size from FileUtil is shown exactly as returned; if it
        // throws, the stack trace is printed and the label keeps its previous text.
        case 516:
            try {
                cacheView.setText("" + FileUtil.getCacheSize(getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        default:
            break;
        }
    }

    private void showClearCacheConfirm() {
        if (confirmDialog == null) {
            // Built once with type 2 and a listener holding this activity. Its texts are set again
            // on every show, and isShowing prevents showing it twice.
            confirmDialog = ConfirmDialog.create(this, 2, new SettingsClearCacheDialogListener(this));
        }
        confirmDialog.setMessage("是否清除缓存？");
        confirmDialog.setMessageColor(getResources().getColor(R.color.font_red_color));
        confirmDialog.setDescription("");
        confirmDialog.setPositiveText("确定");
        confirmDialog.setNegativeText("取消");
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

}
