/*
 * Volley error listener that logs the error, reports it through MobclickAgent, and shows a short
 * toast with the text from ErrorMessages. It then calls back(), which subclasses must implement
 * and which always runs last, after the toast is shown.
 */
package com.zalveto.lsdemo.net;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 *  统一进行错误处理
 */
public abstract class BaseErrorListener implements Response.ErrorListener {

	/**
	 * 记录并上报错误，提示错误信息后调用 back()
	 */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.logError("dong--", "error >>--" + error);
        MobclickAgent.reportError(BZApplication.getInstance(), error);
        Toast.makeText(BZApplication.getInstance(), ErrorMessages.getErrorMessage(error, BZApplication.getInstance()), Toast.LENGTH_SHORT).show();
        back();
    }

    /**
     * 出错提示之后的回退处理
     */
    protected abstract void back();

}
