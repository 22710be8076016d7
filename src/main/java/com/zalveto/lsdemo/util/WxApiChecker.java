/*
 * Reports whether WeChat is installed and supports the API. It first creates an IWXAPI and
 * registers an app id with it.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxApiChecker {
	public static boolean isWxAvailable(Context context){
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
	    api.registerApp("YOUR_WX_APP_ID");
	    boolean result = api.isWXAppInstalled() && api.isWXAppSupportAPI();
	    return result;
	}
}
