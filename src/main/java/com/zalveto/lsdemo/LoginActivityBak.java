/*
 * Runs the same login screen as LoginActivity, but reads the input boxes at submit time and sends
 * the request through the LoginRequest singleton. It receives the result as a BeanListener. The
 * response path runs from onBean, which forwards a LoginBean as message 514, through handleMessage
 * to onLoginResult. onLoginResult either shows an error dialog or saves the login, broadcasts a
 * user-data update and closes the screen. Each button tracks an analytics event, and the avatar
 * comes from the cached picture of the current session user.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.LoginManager;
import com.zalveto.lsdemo.model.LoginRequest;
import com.zalveto.lsdemo.model.UserPicCache;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.LoginBean;
import com.zalveto.lsdemo.model.common.UserPic;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.AnalyticsTracker;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityBak extends AbsActivity implements View.OnClickListener, BeanListener{


    /**
     * Same string as LoginActivity's tag. It labels the ApiRequest and is what onDestroy cancels.
     */
    private final String tag = "LoginActivity";


    private ImageView backButton;
    private EditText phoneInput ;
    private EditText passwordInput ;
    private TextView forgotPasswordView ;
    private TextView registerView ;
    private Button loginButton ;
    private CircleImageView avatarView;

    /**
     * Null until login() copies the inputs into them, which happens before validation, so
     * validateInput never receives null from here.
     */
    private String phone = null;
    private String password = null;
    private LoadingDialog loadingDialog;

    /**
     * Built on the first failed login and reused for later failures.
     */
    ConfirmDialog errorDialog;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        // 514 is the code onBean posts with, so only login results reach onLoginResult.
        case 514:
            LoginBean r = (LoginBean) msg.obj;
            onLoginResult(r);
            break;

        default:
            break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initData draws into avatarView.
        initViews();
        initData();
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.act_login);
        backButton = (ImageView) findViewById(R.id.crop_left_llyt_id);
        phoneInput = (EditText)findViewById(R.id.l_phone_edit);
        passwordInput = (EditText) findViewById(R.id.l_password_edit);
        forgotPasswordView = (TextView)findViewById(R.id.l_forgot_psw);
        loginButton = (Button) findViewById(R.id.l_login_submit);
        avatarView = (CircleImageView) findViewById(R.id.l_avatar);
        registerView = (TextView)findViewById(R.id.l_register_btn);

        backButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // 加载头像
        if (!org.apache.commons.lang3.StringUtils.isEmpty(AppConfig.sessionUserId)) {
            UserPic userPic = UserPicCache.getInstance().select(this,AppConfig.sessionUserId,false);
            if (userPic != null && !TextUtils.isEmpty(userPic.photoAddress)) {
                BZApplication.imageLoader.displayImage(userPic.photoAddress, avatarView, BZApplication.getDisplayOptions());
            }
        }
    }
    @Override
    protected void onDestroy() {
        BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, before the switch, whichever button was pressed.
        AppUtils.hideKeyboardInActivity(this);
        switch (v.getId()) {
        case R.id.crop_left_llyt_id:
            LoginActivityBak.this.finish();
            break;
        case R.id.l_register_btn: {
            AnalyticsTracker.trackLogin(this, "注册");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", AppConfig.registerUrl);
            intent.putExtra("title", "");
            this.startActivity(intent);
        }
        break;
        case R.id.l_forgot_psw: {
            AnalyticsTracker.trackLogin(this, "忘记密码");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", AppConfig.resetPwdUrl);
            intent.putExtra("title", "");
            this.startActivity(intent);
        }
        break;
        case R.id.l_login_submit:
            login();
            break;
        }
    }

    private void login(){
        AnalyticsTracker.trackLogin(this, "登录");
        // The boxes are read on each submit, so the latest text is always what gets validated.
        phone = phoneInput.getText().toString();
        password = passwordInput.getText().toString();

        if (validateInput(phone, password)){

            try {
                // The dialog appears only after validation passes; onLoginResult or onError closes
                // it.
                showLoading();

                String md5PassWord = AppUtils.md5(password);

                // The shared LoginRequest is pointed at this activity on every send, so its onBean
                // and onError receive the outcome.
                LoginRequest r = LoginRequest.getInstance();
                r.setListener(this);
                JSONObject j = new JSONObject();
                j.put("phone", phone);
                j.put("password", md5PassWord);
                j.put("accountType", "1");
                // 1 = POST
                ApiRequest request = new ApiRequest(
                        1,
                        AppConfig.loginUrl, j, tag);
                // The request carries tag, the phone number, the hashed password and accountType
                // "1".
                r.sendRequest(request);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Same rules and order as LoginActivity: the first failure shows its toast and returns false.
     * For example, 13812345678 with abc123 passes.
     */
    private boolean validateInput(String username,String password){
        if (username.equals("")) {
            Toast.makeText(this, "帐号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 验证手机号
        if (!username.matches("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$")){
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 密码验证正则表达式
        if (password.equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }else if(!password.matches("^[a-zA-Z0-9]{6,20}$")){
            Toast.makeText(this, "密码由英文或数字组成，6-20位", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void onLoginResult(LoginBean r) {
        dismissLoading();
        // An empty userId marks a failed login: the server message is shown and the screen stays
        // open for another try.
        if (TextUtils.isEmpty(r.userId)) {
            showErrorDialog(r.message);
        } else {
            // The entered phone is set on the bean before the save.
            r.phone = phone;
            LoginManager.getInstance().saveOrUpdateLogin(r);
            // Save, broadcast and finish run in this order, so the login is stored before the
            // broadcast is sent.
            sendBroadcast(new Intent(ActionNames.updateUserData));
            finish();
        }
    }

    @Override
    public void onBean(BeanBase r) {
        // Other bean types are ignored. A LoginBean is not handled in this callback but passed on
        // as message 514.
        if(r instanceof LoginBean){
            postMessage(514, r);
        }
    }
    @Override
    public void onError(int code, String message) {

        // The error code and message are not shown; only the loading dialog is closed.
        dismissLoading();
    }
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    /**
     * Nothing happens when no dialog exists or it is already closed.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
    /**
     * Text and colour are set again on each call, so a reused dialog shows the latest message. If
     * it is already showing, only its text changes.
     */
    private void showErrorDialog(String message) {
        if (errorDialog == null) {
            errorDialog = ConfirmDialog.create(this, 1, new LoginActivityBakDialogListener(this));
        }
        errorDialog.setMessage(message);
        errorDialog.setMessageColor(getResources().getColor(R.color.font_red_color));
        errorDialog.setDescription("");
        errorDialog.setPositiveText("确定");
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }
}
