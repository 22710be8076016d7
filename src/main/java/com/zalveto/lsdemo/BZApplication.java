/*
 * Process-wide setup and shared services. onCreate starts SyncService and PushServiceA and
 * publishes this object through getInstance. It then initialises ActiveAndroid, the location
 * helper, the Baidu map SDK, JPush, the screen-size fields, a crash handler and the Universal
 * Image Loader with its disk cache. The class also owns the lazily created Volley RequestQueue,
 * where activities add tagged requests and later cancel them by tag. It keeps a stack of live
 * activities, which AbsActivity and AbsFragmentAct maintain and finishAllActivities walks.
 */
package com.zalveto.lsdemo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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

public class BZApplication extends Application {
    public static ImageLoader imageLoader;
    public static com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    public static Vibrator vibrator;
    public static Bitmap emptyBitmap = null;
    public LocationHelper serviceManager;
    private boolean foreground;
    private CrashHandler mCrashHandler;
    /**
     * These pixel sizes are filled in once in onCreate and are 0 until then.
     */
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
        // The crash handler is installed process-wide, so any uncaught exception on a thread
        // without its own handler reaches CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(mCrashHandler);
        // The cache directory, named after the package, sits under the app's own cache storage and
        // is handed to the disk cache below.
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getApplicationContext(), getPackageName());


        imageLoader = ImageLoader.getInstance();
        // The portrait drawable is shown while loading and on failure. RGB_565 stores 2 bytes per
        // pixel instead of the 4 used by ARGB_8888, which halves decoded bitmap memory.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.id_portrait)
                .showImageOnFail(R.drawable.id_portrait)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        // 图片加载器的配置
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(displayOptions)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(52428800).defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000)).build();// 连接超时时间，响应超时时间

        // The configuration built above uses 3 loader threads, LIFO order so the newest request
        // loads first, a weak-reference memory cache, and downloader timeouts of 5000 ms to
        // connect and 30000 ms to read. The value 52428800 is 50 × 1024 × 1024 bytes.
        imageLoader.init(config);
        // This must follow init, because getDiskCache reads the configured loader.
        cachePath = imageLoader.getDiskCache().getDirectory().getPath();
        LogUtil.logError("debug--","--cachePath--->>"+cachePath);
        
    }

    @Override
    public void onLowMemory() {
    	// Both the memory and disk caches are wiped, so images are fetched again afterwards.
    	imageLoader.clearMemoryCache();
    	imageLoader.clearDiskCache();
        super.onLowMemory();
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated environments, never on a real device.
        ActiveAndroid.dispose();
    }

    public static com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayOptions(){
        return displayOptions;
    }
    private static BZApplication instance;
    /**
     * Synchronized, but it only returns the field that onCreate set.
     */
    public static synchronized BZApplication getInstance(){
        return instance;
    }

    public RequestQueue getRequestQueue(){
        // The queue is created on first use; the second null check inside the lock keeps two
        // threads from each building one.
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
        // A null or empty tag falls back to "BZApplication", so such requests are cancelled with
        // cancelRequests("BZApplication").
        req.setTag(TextUtils.isEmpty(tag)? "BZApplication" : tag);
        VolleyLog.d("Adding request to queue: %s", req.getUrl());
        getRequestQueue().add(req);
    }

    public void cancelRequests(Object tag){
        // If no request was ever queued there is nothing to cancel, so the queue is not created
        // just for this call.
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
     * AbsActivity and AbsFragmentAct push themselves here in onCreate and remove themselves in
     * onDestroy.
     */
    private  Stack<Activity> activityStack = new Stack<Activity>();

    void pushActivity(Activity act){
        // Called from the onCreate of each AbsActivity and AbsFragmentAct, so the newest activity
        // sits on top.
        activityStack.push(act);
    }

    void removeActivity(Activity act){
        // Stack.remove drops the first equal entry and does nothing if the activity is absent.
        activityStack.remove(act);
    }

    void finishAllActivities(){
        // Walks from the top (newest) down to index 0. finish() does not destroy at once, so
        // removeActivity runs later and the stack does not shrink while this loop indexes it.
        int size = activityStack.size();
        for(int i = size-1;i >= 0;i--){
            activityStack.get(i).finish();
        }
    }
}
