package com.zalveto.lsdemo.util;

import android.content.Context;

import com.tencent.b.b.h.a_2;
import com.tencent.b.b.h.e;

public class WxApiChecker {
	/**
	 * Registers the app id first. The result is true only when both checks on the API object pass.
	 */
	public static boolean isWxAvailable(Context context){
		a_2 api = e.a(context, null);
	    api.a("YOUR_WX_APP_ID");
	    boolean result = api.a() && api.b();
	    return result;
	}
}
