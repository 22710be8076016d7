/*
 * Base class for plain activities that registers each instance with BZApplication's activity stack
 * in onCreate and removes it in onDestroy, and hides the title bar. Every resume forces portrait
 * orientation and reports to the Umeng and JPush SDKs, and every pause reports to them again.
 * Subclasses implement handleMessage, initData and initViews, and they queue work on the shared
 * handler through postMessage. dispatchTouchEvent hides the soft keyboard when a press lands
 * outside the focused EditText. setupPullLabels fills in the captions of a pull-to-refresh list.
 */
package com.zalveto.lsdemo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalveto.lsdemo.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class AbsActivity extends Activity{

    /**
     * Shared handler built from this activity; postMessage queues every message on it.
     */
    public final Handler handler = new ActivityMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BZApplication)getApplication()).pushActivity(this);
        // requestWindowFeature must run before any setContentView, so subclasses set their layout
        // only after super.onCreate returns, as ApplyCarDialogAct does in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 处理消息的接口
     */
    protected abstract void handleMessage(Message msg);

    /**
     * 请求数据，初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 发送一个Handler的消息
     * @param what
     * @param obj
     */
    protected void postMessage(int what, Object obj){
        // obtainMessage takes a pooled Message with what already set; obj carries the payload,
        // such as an OrderDetailBean, to the handler.
        Message msg = handler.obtainMessage(what);
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Umeng pause and resume are paired with the calls in onResume, so each visible period is
        // reported as one session.
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }
    @Override
    protected void onResume() {
        // Portrait is forced before super.onResume, so a subclass that asks for another
        // orientation is reset every time it resumes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BZApplication)getApplication()).removeActivity(this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, and the
        // event is always passed on to the normal dispatch.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){  
            View v = getCurrentFocus();  
            if(isTouchOutsideEditText(v, ev)){
            	AppUtils.hideKeyboard(v);  
            }
        }  
        return super.dispatchTouchEvent(ev);  
    }  

    /**
     * Returns true only when the focused view is an EditText and the press is not strictly inside
     * its window rectangle; a null or non-EditText focus gives false. Example: an EditText at
     * (40,200) sized 300x50 spans left 40, right 340, top 200, bottom 250, so a press at (100,300)
     * counts as outside.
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
            // The comparisons are strict, so a press exactly on an edge counts as outside.
            if(!(ev.getX()>left && ev.getX()<right && ev.getY()>top && ev.getY()<bottom)){  
                isOutside=true;  
            }  
        }  
        return isOutside;  
    }  


/**
*设置PullToListView的刷新标签
*
*/
public void setupPullLabels(PullToRefreshListView mGrabListView) {
// The arguments (true,false) select only the header (pull-down) labels, and (false,true) below
// selects only the footer (pull-up) labels.
ILoadingLayout startLabels = mGrabListView.getLoadingLayoutProxy(true, false);
startLabels.setPullLabel("下拉可以刷新");
startLabels.setRefreshingLabel("正在刷新...");
startLabels.setReleaseLabel("松开立即刷新");

ILoadingLayout endLabels = mGrabListView.getLoadingLayoutProxy(false, true);
endLabels.setPullLabel("上拉可以加载更多数据");
endLabels.setRefreshingLabel("正在加载...");
endLabels.setReleaseLabel("松开立即加载更多数据");
}
 
}
