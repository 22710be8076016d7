/*
 * Defines broadcast Intent action strings. Each one is built by appending a suffix to the class's
 * fully qualified name plus a dot, so closeDialog becomes
 * com.zalveto.lsdemo.util.ActionNames.ACTION_CLOSE_DIALOG.
 */
package com.zalveto.lsdemo.util;

public final class ActionNames {

    /**
     * prefix is declared first because the constants below read it while they initialize, and it
     * is computed at runtime rather than being a compile-time constant.
     */
    private static final String prefix = ActionNames.class.getName() + ".";

    public static final String wxPayResult = prefix + "ACTION_WXPAY_RESULT";
    public static final String updateUserPhoto = prefix + "ACTION_UPDATA_USER_PHOTO";
    public static final String volleyError = prefix + "ACTION_VOLLEY_ERROR";

    public static final String updateHomeApprovalNum = prefix + "ACTION_UPDATE_HOME_APPROVAL_NUM";
    public static final String updateUserData = prefix + "ACTION_UPDATE_USERDATA";
    public static final String updateUserDataReload = prefix + "ACTION_UPDATE_USERDATA";
    public static final String alipayResult = prefix + "ACTION_RESULT_ALIPAY";

    /**
     * ApiCallback.showError broadcasts this action before it notifies its listener.
     */
    public static final String closeDialog = prefix + "ACTION_CLOSE_DIALOG";
    public static final String bzAppMenu = prefix + "ACTION_BZAPP_MENU";
    public static final String bzAppBalance = prefix + "ACTION_BZAPP_BALANCE";
    public static final String bzAppUserInfo = prefix + "ACTION_BZAPP_USERINFO_HRD";
    public static final String bzAppUserPic = prefix + "ACTION_BZAPP_USER_PIC";
    public static final String bzAppUploadUserPic = prefix + "ACTION_BZAPP_UPLOAD_USER_PIC";
    public static final String bzAppIsAddCompany = prefix + "ACTION_BZAPP_ISADD_COMPANY";
    public static final String bzAppShenpiNum = prefix + "ACTION_BZAPP_SHENPI_NUM";
}
