/*
 * Bridges Volley's two listener interfaces to subclass hooks. execute or sendRequest wraps an
 * ApiRequest in an ApiVolleyRequest that uses this object as both listener and error listener,
 * then adds it to the application's request queue under the request's tag. Volley later calls
 * onResponse or onErrorResponse, which forward to the abstract handleResult and handleError.
 * Subclasses report outcomes through notifyBean and showError, and both reach the optional
 * BeanListener given to setListener.
 */
package com.zalveto.lsdemo.net;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.util.ActionNames;

import org.json.JSONObject;

public abstract class ApiCallback<T> implements Response.ErrorListener, Response.Listener {

    private Context context;
    private BeanListener listener;

    public ApiCallback() {
    }

    public ApiCallback(Context context) {
        this.context = context;
    }
    protected ApiVolleyRequest createRequest(ApiRequest params) {
        return new ApiVolleyRequest(params, this, this);
    }

    public void execute(ApiRequest params) {
        Request<?> req = createRequest(params);
        BZApplication.getInstance().addToRequestQueue(req, params.tag);
    }

    public void sendRequest(ApiRequest params) {
        Request<?> req = createRequest(params);
        BZApplication.getInstance().addToRequestQueue(req, params.tag);
    }

    public void setListener(BeanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        handleError(volleyError);
    }

    /**
     * 服务器返回的实体内容
     */
    public void onResponse(JSONObject response) {
        handleResult(response);
    }

    @Override
    public void onResponse(Object o) {
        // The cast holds because ApiVolleyRequest extends JsonObjectRequest, whose parsed
        // responses are JSONObjects.
        onResponse((JSONObject) o);

    }

    protected void notifyBean(BeanBase bean) {
        if (listener != null) {
            listener.onBean(bean);
        }
    }

    /**
     * 关闭对话框，通知监听者网络错误，并提示错误信息
     */
    protected void showError(VolleyError volleyError) {
        // With no listener set, nothing happens here: no broadcast, no callback and no toast.
        if (listener != null) {
            BZApplication.getInstance().sendBroadcast(new Intent(ActionNames.closeDialog));

            // The error code is a fixed constant, and a null error is reported with the message
            // "NULL".
            listener.onError(268439552, volleyError == null ? "NULL" : volleyError.getMessage());
            Toast.makeText(BZApplication.getInstance(), ErrorMessages.getErrorMessage(volleyError, BZApplication.getInstance()), Toast.LENGTH_LONG).show();
        }
    }

    protected abstract void handleResult(JSONObject response);

    protected abstract void handleError(VolleyError volleyError);

}
