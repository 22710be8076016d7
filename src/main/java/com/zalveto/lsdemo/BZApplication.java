package com.zalveto.lsdemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.a.a.a.a.a.b;
import com.a.a.a.a.b.c;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.activeandroid.ActiveAndroid;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.zalveto.lsdemo.service.LocationHelper;
import com.zalveto.lsdemo.service.PushServiceA;
import com.zalveto.lsdemo.service.SyncService;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.ScreenUtils;

import java.io.File;
import java.util.Stack;

/**
 * Process-wide state: the image loader and its options, the Volley request queue, the stack of
 * live activities, screen size and the crash handler.
 */
public class BZApplication extends Application {
    public static g_2 imageLoader;
    public static com.a.a.b.d_2 displayOptions;
    public static Vibrator vibrator;
    public static Bitmap emptyBitmap = null;
    public LocationHelper serviceManager;
    private boolean foreground;
    private CrashHandler mCrashHandler;
    public static int screenWidth,screenHeight;
    public static String cachePath;
    
    @Override   
    public void onCreate() {
        super.onCreate();
    	//激活同步的Service
        Intent intent = new Intent(getApplicationContext(), SyncService.class);
        startService(intent);
        //激活推送消息的service
        Intent intentPush = new Intent(getApplicationContext(), PushServiceA.class);
        startService(intentPush);
        
        // getInstance returns null until this assignment.
        instance = this;
        
        ActiveAndroid.initialize(this);
        
        serviceManager = new LocationHelper(getApplicationContext());
        vibrator = (Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());
        LogUtil.logError("BZApplication","----->>"+screenWidth+"--"+screenHeight);
        mCrashHandler = new CrashHandler(this, this);
        // This is installed after the SDK setup above, so exceptions thrown during that setup go
        // to the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(mCrashHandler);
        File cacheDir = com.a.a.c.h.a(getApplicationContext(), getPackageName());


        imageLoader = g_2.a();
        displayOptions = new f_2()
                .a(R.drawable.id_portrait)
                .c(R.drawable.id_portrait)
                .b(true)
                .a(true)
                .b(true)
                .a(Bitmap.Config.RGB_565)
                .c(true)
                .a();

        // 图片加载器的配置
        com.a.a.b.j config = new com.a.a.b.l(
                getApplicationContext()).a(displayOptions)
                .a(new com.a.a.a.b.a.c())
                .a(3)
                .b(3)
                .a()
                .a(new c()).a(com.a.a.b.a.h.LIFO)
                .d(100)
                .a(new b(cacheDir))
                .c(52428800).a(com.a.a.b.d_2.t())
                .a(new com.a.a.b.d.a_2(getApplicationContext(), 5 * 1000, 30 * 1000)).b();// 连接超时时间，响应超时时间

        imageLoader.a(config);
        // The cache path is read only after the loader has been configured on the line before.
        cachePath = imageLoader.c().a().getPath();
        LogUtil.logError("debug--","--cachePath--->>"+cachePath);
        
    }

    @Override
    public void onLowMemory() {
    	imageLoader.b();
    	imageLoader.e();
        super.onLowMemory();
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }

    public static com.a.a.b.d_2 getDisplayOptions(){
        return displayOptions;
    }
    private static BZApplication instance;
    public static synchronized BZApplication getInstance(){
        return instance;
    }

    public RequestQueue getRequestQueue(){
        // The queue is created on first use with the application context, so it holds no activity.
        if(requestQueue == null){
            synchronized (BZApplication.class){
                if(requestQueue == null){
                    requestQueue = Volley.newRequestQueue(getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
    
    public <T> void addToRequestQueue(Request<T> req,String tag){
        // A null or empty tag becomes "BZApplication". Such requests can only be cancelled with
        // that string.
        req.setTag(TextUtils.isEmpty(tag)? "BZApplication" : tag);
        VolleyLog.b("Adding request to queue: %s", req.d());
        getRequestQueue().add(req);
    }

    public void cancelRequests(Object tag){
        // Does nothing if no request has been queued yet.
        if(requestQueue != null){
            requestQueue.cancelAll(tag);
        }
    }

    void setForeground(boolean foreground){
        this.foreground = foreground;
    }
    boolean isForeground(){
        return foreground;
    }
    private RequestQueue requestQueue;

    /**
     * AbsActivity and AbsFragmentAct push themselves here in onCreate. AbsActivity removes itself
     * in onDestroy.
     */
    private  Stack<Activity> activityStack = new Stack<Activity>();

    void pushActivity(Activity act){
        activityStack.push(act);
    }

    void removeActivity(Activity act){
        // Removes the first matching entry. If the activity is absent, nothing happens.
        activityStack.remove(act);
    }

    void finishAllActivities(){
        int size = activityStack.size();
        // Goes from the most recent activity down. finish() does not remove entries right away;
        // removal happens later in onDestroy, so the stack does not change during the loop.
        for(int i = size-1;i >= 0;i--){
            activityStack.get(i).finish();
        }
    }
}
