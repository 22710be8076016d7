/*
 * Messages sent with postMessage go to an AbsFragmentHandler built from this activity, and
 * subclasses supply handleMessage, initData and initViews. Unlike AbsActivity, it reports only to
 * Umeng in onResume and onPause, not to JPush, and it has no pull-to-refresh helper.
 */
package com.zalveto.lsdemo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.zalveto.lsdemo.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment-based counterpart of AbsActivity. It has the same portrait lock and keyboard hiding,
 * and it pushes itself onto the application's activity stack in onCreate and removes itself in
 * onDestroy.
 */
public abstract class AbsFragmentAct extends FragmentActivity {

    /**
     * This field is not final, unlike the one in AbsActivity, and postMessage reads its current
     * value on each call.
     */
    public Handler handler = new AbsFragmentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((BZApplication)getApplication()).pushActivity(this);
        // The title feature is requested before super.onCreate here, which is still ahead of any
        // subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    protected void postMessage(int what, Object obj){
        Message msg = handler.obtainMessage(what);
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    protected abstract void initData();

    protected abstract void handleMessage(Message msg);

    protected abstract void initViews();

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        // Portrait is forced before super.onResume, so each resume resets any other requested
        // orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BZApplication)getApplication()).removeActivity(this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is the same rule as in AbsActivity: on ACTION_DOWN only, the keyboard is hidden if
        // the press misses the focused EditText.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isTouchOutsideEditText(v, ev)){
                AppUtils.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This uses the same bounds test as AbsActivity. For example, a press at (10,10) against a
     * field spanning x 20..120 returns true.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev){
        boolean isOutside= false;
        if(v!=null&&( v instanceof EditText)){
            int[] l={0,0};
            v.getLocationInWindow(l);
            int left= l[0],
                    top= l[1],
                    bottom=top+v.getHeight(),
                    right= left+v.getWidth();
            if(!(ev.getX()>left && ev.getX()<right && ev.getY()>top && ev.getY()<bottom)){
                isOutside=true;
            }
        }
        return isOutside;
    }
}
