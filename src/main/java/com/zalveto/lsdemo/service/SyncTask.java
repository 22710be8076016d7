/*
 * Runs one sync request chosen by the broadcast action: app menu, account balance, user info, user
 * picture or pending-approval count. Each branch takes a shared model singleton, points its
 * listener at SyncService and sends an ApiRequest carrying the caller's tag, so replies reach the
 * service's callbacks. Every branch but the menu needs a logged-in session and sends nothing
 * without one.
 */
package com.zalveto.lsdemo.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.BZAppMenuModel;
import com.zalveto.lsdemo.model.BalanceModel;
import com.zalveto.lsdemo.model.ShenpiModel;
import com.zalveto.lsdemo.model.UserInfoHrdModel;
import com.zalveto.lsdemo.model.UserPicModel;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.util.ActionNames;

import org.json.JSONException;
import org.json.JSONObject;

class SyncTask extends Thread {

    final SyncService service;
    private Intent intent;

    SyncTask(SyncService syncService, Context context, Intent i) {
        service = syncService;
        // Written at construction on the receiving thread, so SyncService.context holds the latest
        // broadcast's context even while an earlier task is still running.
        service.context = context;
        intent = i;
    }

    @Override
    public void run() {
        // An action matching no branch ends the thread without sending a request.
        String action = intent.getAction();

        // 获取tag参数，没有传则默认定义一个
        String tag = intent.getStringExtra("tag");
        // The tag travels with the request so listeners can tell which caller asked. Example: with
        // no "tag" extra, requests are tagged SyncService.
        if (StringUtils.isEmpty(tag)) {
            tag = "SyncService";
        }

        if (action.equals(ActionNames.bzAppMenu)) {
            BZAppMenuModel model = BZAppMenuModel.getInstance();
            model.setListener(service);
            // The menu request has no body and needs no session, so it runs even when logged out.
            ApiRequest request =
                    new ApiRequest(1, AppConfig.lifeServiceUrl, null, tag);
            model.sendRequest(request);
        } else if (action.equals(ActionNames.bzAppBalance)) {// 请求账户余额
            try {
                // Without a session user id nothing is sent, and no reply will reach the listener.
                if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
                    BalanceModel model = BalanceModel.getInstance();
                    model.setListener(service);
                    JSONObject dataObj = new JSONObject();
                    // The balance endpoint takes accountId, filled with the same session user id
                    // that the other requests send as userId.
                    dataObj.put("accountId", AppConfig.sessionUserId);
                    ApiRequest request =
                            new ApiRequest(1, AppConfig.checkBalanceUrl, dataObj,
                                    tag);
                    model.sendRequest(request);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals(ActionNames.bzAppUserInfo)) {// 获取用户信息
            try {
                if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
                    UserInfoHrdModel model = UserInfoHrdModel.getInstance();
                    model.setListener(service);
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("userId", AppConfig.sessionUserId);
                    ApiRequest request =
                            new ApiRequest(1, AppConfig.userInfoUrl, dataObj, tag);
                    model.sendRequest(request);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals(ActionNames.bzAppUserPic)) {// 请求用户头像
            try {
                if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
                    UserPicModel model = UserPicModel.getInstance();
                    model.setListener(service);
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("userId", AppConfig.sessionUserId);
                    ApiRequest request =
                            new ApiRequest(1, AppConfig.findUserUrl,
                                    dataObj, tag);
                    model.sendRequest(request);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals(ActionNames.bzAppShenpiNum)) {// 待审数量请求
            try {
                if (!TextUtils.isEmpty(AppConfig.sessionUserId)) {
                    ShenpiModel model = ShenpiModel.getInstance();
                    model.setListener(service);
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("userId", AppConfig.sessionUserId);
                    // Fixed query values: status 0, page 1, num 10 and approve_type 1, all sent to
                    // approveSearchUrl.
                    dataObj.put("status", 0);
                    dataObj.put("page", 1);
                    dataObj.put("num", 10);
                    dataObj.put("approve_type", 1);
                    ApiRequest request =
                            new ApiRequest(1, AppConfig.approveSearchUrl, dataObj,
                                    tag);
                    model.sendRequest(request);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
