/*
 * Shows the login screen, fills in the saved photo and username, and posts the phone number and
 * hashed password as a JSON request through the app's shared Volley queue. Clicks go through
 * onClick. Back closes the screen, register and forgot-password open a web page, and submit runs
 * login(). login() shows a loading dialog, validates, and then either queues the request or closes
 * the dialog again. login() reads the phone and password fields, not the input boxes. EventBus
 * registration follows the resume and pause cycle, and queued requests are cancelled by tag on
 * destroy.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.SpUtils;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class LoginActivity extends AbsActivity implements View.OnClickListener{


    /**
     * Labels every login request queued here, and onDestroy cancels by the same string, so the two
     * uses must stay the same value.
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
     * These are the values login() validates and sends; it never reads the EditText text directly.
     * Both start empty, and onCreate fills phone from the saved username. They are package-visible
     * rather than private.
     */
    String phone = "";
    String password = "";

    private LoadingDialog loadingDialog;


    @Override
    protected void handleMessage(Message msg) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because asking for a window feature after content has
        // been added makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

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

        // Photo URL saved through SpUtils; when it is empty the avatar keeps its layout image.
        String userImg = SpUtils.getString(this.getApplicationContext(),"user_photo");
        if (!TextUtils.isEmpty(userImg)){
        	BZApplication.imageLoader.displayImage(userImg, avatarView, BZApplication.getDisplayOptions());	
		}
        
        // Fills both the input box and the phone field, so a returning user can submit without
        // retyping the number.
        String username = SpUtils.getString(this.getApplicationContext(),"username");
        if (!TextUtils.isEmpty(username)){
        	phoneInput.setText(username);
        	phone = username;
		}

        // The watchers are attached after the prefill, so the setText above does not pass through
        // them, which is why phone is assigned directly.
        phoneInput.addTextChangedListener(new LoginUsernameWatcher(this));
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));

    }
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    public void onPause() {
        // Pairs with registerSticky in onResume, so subscriptions exist only while the screen is
        // in the foreground.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops requests queued under this screen's tag, so no login response is delivered once
        // the screen is destroyed.
        BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        // Sticky registration also hands over sticky events that were posted before the screen
        // resumed.
        EventBus.getDefault().registerSticky(this);
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop_left_llyt_id:
            	// Every branch hides the soft keyboard first, so it does not stay open over the
            	// next screen or the loading dialog.
            	hideKeyboard();
                LoginActivity.this.finish();
                break;
            case R.id.l_register_btn: {
            	hideKeyboard();
                // Register and reset-password both open WebViewActivity; they differ only in the
                // url extra taken from AppConfig.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", AppConfig.registerUrl);
                intent.putExtra("title", "");
                this.startActivity(intent);
            }
            break;
            case R.id.l_forgot_psw: {
            	hideKeyboard();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", AppConfig.resetPwdUrl);
                intent.putExtra("title", "");
                this.startActivity(intent);
            }
            break;
            case R.id.l_login_submit:
            	hideKeyboard();
                login();
                break;
        }
    }
    private void login(){
        // Shown before validation, and closed again in the else branch when the input is rejected,
        // so a failed check never leaves it open.
        showLoading();
        if (validateInput(phone, password)){

            // Only the hashed form of the password goes into the request body.
            String md5PassWord = AppUtils.md5(password);

            JSONObject params = new JSONObject();
            // Names here are non-null and values are Strings, so put does not throw in practice;
            // the catch only meets the checked exception.
            try {
                params.put("phone", phone);
                params.put("password", md5PassWord);
                params.put("accountType", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 1 = POST
            JsonObjectRequest jsonRequest = new JsonObjectRequest(1,AppConfig.loginUrl,params,new LoginResponseListener(this), new LoginBackClickHandler(this));
            // 30000 ms timeout, one retry and multiplier 1.0. Volley adds timeout × multiplier
            // before retrying, so the retry waits 60000 ms, and an unresponsive server takes about
            // 90 seconds before the error listener runs.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
            // Queued under tag so that onDestroy can cancel it. The response and the error go to
            // the two listener objects built with this activity.
            BZApplication.getInstance().addToRequestQueue(jsonRequest,tag);
        }else{
            dismissLoading();
        }

    }
    /**
     * Checks run in order and return at the first failure, so each attempt shows at most one
     * toast. Both arguments must be non-null, because equals is called on them.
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

    private void hideKeyboard(){
        // Targets whichever view has focus. The nested checks skip the call when nothing is
        // focused or the view has no window token. Flag 2 is HIDE_NOT_ALWAYS.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            if(LoginActivity.this.getCurrentFocus()!=null){
                if(LoginActivity.this.getCurrentFocus().getWindowToken()!=null){
                    imm.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(), 2);
                }
            }
        }
    }

    
    private void showLoading() {
        // The dialog is built once and reused, and the isShowing check stops a second tap from
        // showing it twice.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    /**
     * Package-visible and final, so other classes in this package can close the dialog. It does
     * nothing if the dialog was never built or is already closed.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
