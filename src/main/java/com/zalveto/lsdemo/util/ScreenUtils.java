/*
 * Reports the default display's size in pixels. It gets the WindowManager from the given context
 * and fills a fresh DisplayMetrics on every call. Nothing is cached, so each call reflects the
 * display's current metrics.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context pContext) {
        WindowManager wm = (WindowManager) pContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context pContext) {
        WindowManager wm = (WindowManager) pContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

}
