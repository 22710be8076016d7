/*
 * Minimal dialog-style activity that shows the overtime layout with a single close button. It has
 * no messages or data to load, so handleMessage and initData are empty. It registers for sticky
 * EventBus events in onResume and unregisters in onPause, and the back key simply finishes it.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zalveto.lsdemo.util.AppUtils;

import org.simple.eventbus.EventBus;

public class ApplyCarDialogActBak extends AbsActivity implements View.OnClickListener {
    private final String tag = "ApplyCarDialogActBak";

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause pairs with registerSticky in onResume, so events
        // arrive only while the activity is resumed.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        EventBus.getDefault().registerSticky(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Button btnClose;

    @SuppressLint("NewApi")
	@Override
    protected void initViews() {
        // Taps outside the window leave it open, so the button or the back key is needed to close
        // it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_question_dialog_overtime);
        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_close:
                // Taps that AppUtils.isRapidRepeat flags are ignored.
                if (!AppUtils.isRapidRepeat()) {
                    this.finish();
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: the activity finishes and true is returned in place of
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            finish();
            return true;
        }
        // 其他键一律 正常执行
        return super.onKeyDown(keyCode, event);
    }

}
