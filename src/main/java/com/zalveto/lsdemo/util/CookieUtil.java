/*
 * Works on the WebView cookie store: one method wipes all cookies and the other stores one cookie
 * for a URL. Both create the sync manager first and call sync last, so the changes are written to
 * persistent storage.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtil {
	
	public static void clearCookies(Context context) {
	    CookieSyncManager cookieSyncMgr = CookieSyncManager.createInstance(context);
	    CookieManager cookieManager = CookieManager.getInstance();

	    cookieSyncMgr.startSync();
	    cookieManager.setAcceptCookie(true);
	    cookieManager.removeSessionCookie();//移除
	    cookieManager.removeAllCookie();
	    cookieSyncMgr.sync();
	}
	
	public static void setCookie2(Context context, String url, String cookie) {
		// createInstance must run before CookieSyncManager.getInstance below, which otherwise
		// throws.
		CookieSyncManager.createInstance(context);//创建一个 Cookie 管理器
		CookieManager cookieManager = CookieManager.getInstance();//获取系统的 Cookie 管理器
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();//把缓存在内存中的 Cookie 同步到存储 Cookie 的对象
	}
}
