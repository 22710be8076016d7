/*
 * Routes taps on home, life, tool and ad entries to native screens or the in-app web view, and
 * sends users with no session to login first. openModel copies the entry's typeTag, name and url
 * into the route, type and extra fields. Some routes go straight to dispatchRoute; others first
 * ask the server whether the user has joined a company. Requests go through shared request
 * singletons with this object as listener, so onBean resumes the flow later from the stored
 * context and fields, which any newer openModel call overwrites. A loading dialog spans each
 * request, and a join dialog appears when the server says the user is in no company.
 */
package com.zalveto.lsdemo.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.activeandroid.Model;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.CalendarActivity;
import com.zalveto.lsdemo.LoginActivityBak;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApplyCarMainActivity;
import com.zalveto.lsdemo.ToolsApplyLeaveActivity;
import com.zalveto.lsdemo.ToolsApplyOthersActivity;
import com.zalveto.lsdemo.ToolsApplyTeamMealsActivity;
import com.zalveto.lsdemo.ToolsApplyWorkOverTimeActivity;
import com.zalveto.lsdemo.ToolsApprovalMainActivity;
import com.zalveto.lsdemo.ToolsCheckInOrOutActivity;
import com.zalveto.lsdemo.ToolsCheckSalaryActivity;
import com.zalveto.lsdemo.ToolsCompanyAnnouncementActivity;
import com.zalveto.lsdemo.ToolsContactsActivity;
import com.zalveto.lsdemo.WebViewLifeActivityBak;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.ContactsManager;
import com.zalveto.lsdemo.model.IsAddCompanyRequest;
import com.zalveto.lsdemo.model.ValidateCarModel;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.CurrentDataToWeb;
import com.zalveto.lsdemo.model.bean.IsAddCompanyBean;
import com.zalveto.lsdemo.model.bean.ValidateCarBean;
import com.zalveto.lsdemo.model.common.EntryAd;
import com.zalveto.lsdemo.model.common.EntryHome;
import com.zalveto.lsdemo.model.common.EntryLife;
import com.zalveto.lsdemo.model.common.EntryTool;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.AnalyticsTracker;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用业务跳转类
 * 
 */
public class AppNavigator implements BeanListener {

    /**
     * Lazily created single instance. Because it is shared, route, type, extra, tag and context
     * hold whatever the last openModel call set.
     */
    private static AppNavigator instance;

    /**
     * Request tag put into every ApiRequest. It is set from openModel's flag and stays null until
     * then.
     */
    private String tag = null;
    /**
     * Context of the last openModel call. showLoading, onBean and dispatchCurrentRoute use it
     * after the request returns.
     */
    private Context context;
    /**
     * Join-company dialog, reused while dialogContext stays the same. JoinDialogClickListener
     * dismisses it through this field.
     */
    ConfirmDialog dialog;
    private Context dialogContext;

    private AppNavigator() {

    }

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists.
     */
    public static AppNavigator getInstance() {
        if (instance == null) {
            synchronized (AppNavigator.class) {
                if (instance == null) {
                    instance = new AppNavigator();
                }
            }
        }
        return instance;
    }

    /*
     * 未登录时跳转登录界面，否则打开网页
     */
    public void navigate(Context context, String url) {
        // Precondition: context must be an Activity, because the login branch casts it.
        if (TextUtils.isEmpty(AppConfig.sessionUserId)) {// 未登录
            ((Activity) context).startActivity(new Intent(context, LoginActivityBak.class));
        } else {
            // Opens with an empty title. openWebView does nothing if url is empty.
            openWebView(context, url, "");
        }
    }

    /*
     * 打开二级界面 flag:请求使用的标签
     */
    private String route = null;
    /**
     * route, type and extra mirror the chosen entry's typeTag, name and url, and persist until the
     * onBean that finishes its request. onBean compares type with AppConfig.taxiType and
     * specialCarType, so the car flow depends on the entry's name.
     */
    private String type = null;
    /**
     * The entry url, handed to openWebView by dispatchCurrentRoute.
     */
    private String extra = null;

    /**
     * Has the same Activity-cast precondition as navigate. For a model that is none of the four
     * entry types, route, type and extra keep the previous call's values, so the branches below
     * act on the old entry.
     */
    public void openModel(Context context, Model model, String flag) {
        if (TextUtils.isEmpty(AppConfig.sessionUserId)) {// 未登录
            ((Activity) context).startActivity(new Intent(context, LoginActivityBak.class));
        } else {
            this.context = context;
            this.tag = flag;
            if (model instanceof EntryHome) {
                route = ((EntryHome) model).typeTag;
                type = ((EntryHome) model).name;
                extra = ((EntryHome) model).url;
                AnalyticsTracker.trackHomeEntry(context, type);

            } else if (model instanceof EntryLife) {
                route = ((EntryLife) model).typeTag;
                type = ((EntryLife) model).name;
                extra = ((EntryLife) model).url;
                AnalyticsTracker.trackLifeService(context, type);
            } else if (model instanceof EntryTool) {
                route = ((EntryTool) model).typeTag;
                type = ((EntryTool) model).name;
                extra = ((EntryTool) model).url;
                AnalyticsTracker.trackApprovalEntry(context, type);
            } else if (model instanceof EntryAd) {
                route = ((EntryAd) model).typeTag;
                type = ((EntryAd) model).name;
                extra = ((EntryAd) model).url;
                AnalyticsTracker.trackSupermarket(context);
            }
            // The exact h5_url_fulibao check must come before the general contains("h5_") check,
            // or that route would skip the server check. Example: "h5_oms_list" opens its url at
            // once, while "h5_url_fulibao" opens only after a positive company check.
            if (!StringUtils.isEmpty(route) && route.equals("h5_url_fulibao")) {//访问福利包
                requestUserProfile();
            } else if (!StringUtils.isEmpty(route) && route.contains("h5_")) {// 一般的跳转
                dispatchCurrentRoute();
            } else if (!StringUtils.isEmpty(route) && route.equals("app_hrd_txl")) {// 通讯录
                // Contacts already cached locally open directly. An empty list goes through the
                // company check, and after a positive answer onBean dispatches app_hrd_txl to the
                // same screen.
                if (ContactsManager.getInstance().loadContacts().size() > 0) {
                    context.startActivity(new Intent(context, ToolsContactsActivity.class));
                } else {
                    requestUserProfile();
                }
            } else {// 其他需要向服务器获取权限的
                // Every other route, for example app_hrd_qjsq, opens only after onBean receives a
                // positive company check.
                requestUserProfile();
            }
        }
    }

    /**
     * 向服务器请求用户是否已加入公司
     */
    public void requestUserProfile() {
        // Shows the loading dialog on the stored context before sending; onBean or onError hides
        // it. Registering this object on the shared IsAddCompanyRequest singleton makes its reply
        // arrive in onBean.
        showLoading();
        try {
            IsAddCompanyRequest requestManager = IsAddCompanyRequest.getInstance();
            requestManager.setListener(this);
            JSONObject dataObj = new JSONObject();
            dataObj.put("userId", AppConfig.sessionUserId);
            ApiRequest request = new ApiRequest(1, AppConfig.userIsAddUrl, dataObj,
                    tag);
            requestManager.sendRequest(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the user's company may use cars; onBean receives the answer as a
     * ValidateCarBean. dispatchRoute calls it for app_hrd_zssj. The loading dialog uses the stored
     * context, not dispatchRoute's argument.
     */
    public void requestSalaryCheck() {
        showLoading();
        try {
            ValidateCarModel validateCarModel = ValidateCarModel.getInstance();
            validateCarModel.setListener(this);
            JSONObject jObject = new JSONObject();
            jObject.put("userId", AppConfig.sessionUserId);
            ApiRequest request = new ApiRequest(1, AppConfig.approveTaxiCheckUrl, jObject,
                    tag);
            validateCarModel.sendRequest(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the route stored by the last openModel. openModel calls it directly for h5_ routes,
     * and onBean calls it after a positive company check.
     */
    public void dispatchCurrentRoute() {
        dispatchRoute(context, route, extra, type);
    }

    /*
     * 跳转方法
     */
    public void dispatchRoute(Context context, String typeTag, String url, String name) {
        // app_hrd_ tags need an exact match, while h5_ tags match by substring, so any typeTag
        // containing, say, "h5_oms_list" opens the web view. A tag matching no branch ends at the
        // toast at the bottom.
        if (typeTag.equals("app_hrd_qdqt")) {// 签到签退
            context.startActivity(new Intent(context, ToolsCheckInOrOutActivity.class));
        } else if (typeTag.equals("app_hrd_qjsq")) {// 请假申请
            context.startActivity(new Intent(context, ToolsApplyLeaveActivity.class));
        } else if (typeTag.equals("app_hrd_wcsq")) {// 外出申请
            Intent intent = new Intent(context, ToolsApplyWorkOverTimeActivity.class);
            // ToolsApplyWorkOverTimeActivity serves two forms, told apart by the "type" extra: 4
            // here, and 1 for app_hrd_jbsq below.
            intent.putExtra("type", 4);
            context.startActivity(intent);
        } else if (typeTag.equals("app_hrd_jbsq")) {// 加班申请
            Intent intent = new Intent(context, ToolsApplyWorkOverTimeActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else if (typeTag.contains("h5_oms_list")) {// 订单跟踪
            openWebView(context, url, name);
        } else if (typeTag.contains("h5_url_th3")) {
            openWebView(context, url, name);
        } else if (typeTag.contains("h5_url_ad")) {
            openWebView(context, url, name);
        } else if (typeTag.contains("h5_oms_detail")) {
            openWebView(context, url, name);
        } else if (typeTag.contains("h5_url_fulibao")) {// 领取福利包
            openWebView(context, url, name);
        } else if (typeTag.contains("h5_reset_pwd")) {// 修改登录密码
            openWebView(context, url, name);
        } else if (typeTag.contains("h5_reset_paypwd")) {// 修改交易密码
            openWebView(context, url, name);
        } else if (typeTag.equals("app_hrd_txl")) {// 通讯录
            context.startActivity(new Intent(context, ToolsContactsActivity.class));
        } else if (typeTag.equals("app_hrd_spjl")) {// 审批记录
            context.startActivity(new Intent(context, ToolsApprovalMainActivity.class));
        } else if (typeTag.equals("app_hrd_zssj")) {// 专属司机
            // No screen opens yet. onBean starts ToolsApplyCarMainActivity only when the
            // ValidateCarBean allows it.
            requestSalaryCheck();
        } else if (typeTag.equals("app_hrd_qtsq")) {// 其他申请
            context.startActivity(new Intent(context, ToolsApplyOthersActivity.class));
        } else if (typeTag.equals("app_hrd_qyxx")) {// 企业信息
            context.startActivity(new Intent(context, ToolsCompanyAnnouncementActivity.class));
        } else if (typeTag.equals("app_hrd_ckgzt")) {// 查看工资条
            context.startActivity(new Intent(context, ToolsCheckSalaryActivity.class));
        } else if (typeTag.equals("app_hrd_cqjl")) {// 出勤记录
            context.startActivity(new Intent(context, CalendarActivity.class));
        } else if (typeTag.equals("app_hrd_jlrw")) {// 计量任务
            openWebView(context, url, name);
        } else if (typeTag.equals("app_hrd_tcsq")) {// 团餐申请
            context.startActivity(new Intent(context, ToolsApplyTeamMealsActivity.class));
        } else {
            Toast.makeText(context, "当前功能没有开通", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 设置标题和地址后打开网页界面
     */
    public static void openWebView(Context context, String url, String entryName) {
        // An empty or null url makes this a no-op. Title and url travel through the
        // CurrentDataToWeb singleton rather than Intent extras, so they must be set before the
        // activity starts.
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewLifeActivityBak.class);
            CurrentDataToWeb.getInstance().setTitle(entryName);
            CurrentDataToWeb.getInstance().setUrl(url);
            // 启动Activity
            context.startActivity(intent);
        }

    }

    @Override
    public void onBean(BeanBase bean) {
        // Hides the loading dialog for every reply before branching on its type.
        hideLoading();
        if (bean instanceof IsAddCompanyBean) {
            IsAddCompanyBean ib = (IsAddCompanyBean) bean;
            if (ib.isadd) {
                // Stores the returned comId in AppConfig.userName, then resumes the stored route.
                AppConfig.userName = ib.comId;
                dispatchCurrentRoute();
            } else {
                showJoinDialog(context);
                // Leaves onBean without dispatching. The join dialog's positive button opens the
                // join page instead.
                return;
            }
        } else if (bean instanceof ValidateCarBean) {
            ValidateCarBean model = (ValidateCarBean) bean;
            if (model.company_amount) {
                // type is the entry name saved by openModel. A name matching neither constant
                // leaves AppConfig.selectedAddress unchanged, and the car screen still opens.
                if (type.equals(AppConfig.taxiType)) {
                    AppConfig.selectedAddress = AppConfig.taxiType;
                } else if (type.equals(AppConfig.specialCarType)) {
                    AppConfig.selectedAddress = AppConfig.specialCarType;
                }
                context.startActivity(new Intent(context, ToolsApplyCarMainActivity.class));
            } else {
                Toast.makeText(context, "您所属的公司没有用车权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        // Only hides the loading dialog: the route is not dispatched and no message is shown.
        hideLoading();
    }

    private void showJoinDialog(Context context) {
        // Rebuilds the dialog when the context changes, so it never shows on an earlier screen's
        // window. The listener gets the same context for starting the join page.
        if (dialog == null || dialogContext != context) {
            dialog = ConfirmDialog.create(context, 2,
                    new JoinDialogClickListener(this, context));
            dialogContext = context;
        }
        dialog.setMessage("您还没有加入公司，是否加入公司");
        dialog.setMessageColor(context.getResources().getColor(R.color.colorSplitLighter));
        dialog.setTitle("");
        dialog.setPositiveText("确定");
        dialog.setNegativeText("取消");
        // Avoids a second show when another check fails while the dialog is still open. The
        // message and buttons above are refreshed either way.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Loading dialog cached per context like the join dialog; loadingContext records the context
     * it was built on.
     */
    private LoadingDialog loadingDialog;
    private Context loadingContext;

    private void showLoading() {
        // Uses the context field, not a parameter, so openModel must have run first. A new context
        // rebuilds the dialog.
        if (loadingDialog == null || loadingContext != context) {
            loadingDialog = LoadingDialog.create(context);
            loadingContext = context;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing before the first showLoading or when the dialog is already closed, so onBean
     * and onError can call it every time.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

}
