/*
 * Turns a Volley failure into user-facing text, taken from string resources or from the server's
 * reply. getErrorMessage classifies the error in a fixed order: timeout first, then server or auth
 * failure, then network failure, then everything else. Only the server branch reads the response,
 * through getServerMessage. ApiCallback and BaseErrorListener both show the result in a toast.
 */
package com.zalveto.lsdemo.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.google.gson.Gson;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.HashMap;

public class ErrorMessages {

	 /**
     * 识别网络错误和其他错误，返回对应的提示文字
     */
    public static String getErrorMessage(Object error, Context context) {
        String errorMessage;

        // Timeouts are tested first and get the error_unknow string, not the network string.
        if (error instanceof TimeoutError) {
            errorMessage = context.getResources().getString(R.string.error_unknow);
        } else if (isServerError(error)) {
            errorMessage = getServerMessage(error, context);

        } else if (isNetworkError(error)) {
            LogUtil.logError("dong--","error--"+error);
            errorMessage = context.getResources().getString(R.string.error_network);

        } else {
            // Null and any object that is not one of the tested Volley types land here, because
            // instanceof is false for them.
            errorMessage = context.getResources().getString(R.string.net_connection_refused);
        }
        return errorMessage;
    }

    /**
     * 根据错误响应码，返回相对应的描述信息
     */
    private static String getServerMessage(Object error, Context context) {
        String errorMessage;
        VolleyError e = (VolleyError) error;
        NetworkResponse networkResponse = e.networkResponse;
        if (networkResponse != null) {
            // Only 401, 404 and 422 look at the body; any other status returns error_unknow.
            switch (networkResponse.statusCode) {
                case 401:
                case 404:
                case 422:
                    HashMap<String, String> map;
                    try {
                        Gson gson = new Gson();
                        // The bytes are decoded with the platform default charset, which is UTF-8
                        // on Android.
                        String jsonString = new String(networkResponse.data);
                        // A body such as {"error":"Invalid code"} yields "Invalid code"; valid
                        // JSON without an error key falls back to the exception message.
                        map = gson.fromJson(jsonString, new StringMapTypeToken().getType());
                        if (map != null && map.containsKey("error")) {
                            errorMessage = map.get("error");
                        } else {
                            errorMessage = e.getMessage();
                        }
                    } catch (Exception e1) {
                        // A body that Gson cannot read as a string map ends here and gets the same
                        // exception-message fallback.
                        e1.printStackTrace();
                        errorMessage = e.getMessage();
                    }
                    break;
                default:
                    errorMessage = context.getResources().getString(R.string.error_unknow);
                    break;
            }
        } else {

            // A server or auth error that carries no networkResponse gets net_connection_refused.
            errorMessage = context.getResources().getString(R.string.net_connection_refused);
        }
        return errorMessage;
    }

    /**
     * 判断是否是网络错误信息
     */
    private static boolean isNetworkError(Object error) {
        return error instanceof NetworkError
                || error instanceof NoConnectionError;
    }

    /**
     * 判断是服务器发送过来的错误响应码
     */
    private static boolean isServerError(Object error) {
        return error instanceof ServerError
                || error instanceof AuthFailureError;
    }
}
