/*
 * Holds process-wide state as public static fields that any code can read or overwrite directly,
 * and builds each server endpoint URL once, at class load, by joining a fixed path onto a base
 * URL. clearSession resets the login-related subset of that state and leaves the rest alone. The
 * URL constants are final and computed during static initialization, so each one keeps the base
 * value that existed at that moment.
 */
package com.zalveto.lsdemo.model;

import android.text.TextUtils;

public class AppConfig {
	/**
	 * Null until something assigns it; clearSession returns it to null unless it holds an empty
	 * string.
	 */
	public static String sessionToken = null; // session token
	public static String sessionUserId = null; // session userId
	public static String cityName = null;
	public static String cityCode = null;
	public static String companyName = null;
	/**
	 * clearSession always sets this to false, whether or not the token and user fields were
	 * already empty.
	 */
	public static boolean isLoggedIn = false;
	public static String phoneNumber = null;
	public static String userName = null;
	public static String avatarUrl = null;
	/**
	 * Starts at 0; clearSession does not reset it, so a later login sees the previous value until
	 * it is assigned again.
	 */
	public static int loginType = 0;
	public static int pageSize = 5; // page size
	public static boolean isDebug = false; // debug
	/**
	 * Starts true and nothing in this class sets it to false.
	 */
	public static boolean isFirstRun = true;
	public static String selectedAddress = null;
	/**
	 * These three type strings are not final, so unlike the URL constants below they can be
	 * reassigned at runtime.
	 */
	public static String taxiType = "打车";
	public static String specialCarType = "专车";
	public static String enterpriseBusType = "企业大巴";
	/**
	 * Starts at -1, a value that no zero-based list index can take.
	 */
	public static int selectedIndex = -1;
	public static int carApplyState = 0; // 1 = a car order is in progress
	
	/**
	 * Read once when the class loads: the JVM system property lsdemo.baseUrl wins if it is set,
	 * otherwise the built-in default is used. The value must end with a slash, because each
	 * endpoint is joined by plain concatenation with a path that has no leading slash; without it
	 * the last host or path segment would run straight into the endpoint path.
	 */
	public static String baseUrl = System.getProperty("lsdemo.baseUrl", "https://www.app-server.example/");
	/**
	 * Static initializers run in declaration order, so baseUrl is already set when these constants
	 * are built. Reassigning baseUrl later changes none of them, because they hold the
	 * concatenated strings and not a reference to the field.
	 */
	public static final String registerUrl = baseUrl + "appAccess/user/register.do";
	public static final String loginUrl = baseUrl + "appAccess/user/login.do";
	public static final String resetPwdUrl = baseUrl + "appAccess/user/resetpwd.do";
	public static final String modifyPwdUrl = baseUrl + "appAccess/user/modifypwd.do";
	public static final String registerAltUrl = baseUrl + "appAccess/user/register.do";
	public static final String checkBalanceUrl = baseUrl + "userAuth/accountBalance/checkBalance.do";
	public static final String dealDetailListUrl = baseUrl + "userAuth/accountBalance/findDealDetailList.do";  // 交易明细查询
	public static final String lifeServiceUrl = baseUrl + "appAccess/lifeservice/showJsonForApp.do";  // 生活服务
	public static final String findUserUrl = baseUrl + "userAuth/user/findUserByUserId.do";  // 查询个人信息
	public static final String uploadFileUrl = baseUrl + "userAuth/user/uploadMultipartFileToOSS.do";
	public static final String dealPwdUrl = baseUrl + "appAccess/user/dealpwd.do";  // 设置交易密码
	public static final String updateUserUrl = baseUrl + "userAuth/user/updateUser.do";  // 更新用户信息
	public static final String transferAmountUrl = baseUrl + "userAuth/dealInfo/transferAmountByGroup.do";  // 交易：转账  
	public static final String dealDetailPageUrl = baseUrl + "userAuth/accountBalance/findDealDetailListByPage.do";  // 交易明细分页查询
	public static final String userInfoUrl = baseUrl + "hrdService/user_info.do";
	public static final String userIsAddUrl = baseUrl + "hrdService/user_isadd.do";
	public static final String rosterUrl = baseUrl + "hrdService/user_roster.do";
	public static final String signUrl = baseUrl + "hrdService/user_sign.do";
	public static final String lateRuleUrl = baseUrl + "hrdService/atten_laterrule.do";
	public static final String approveSearchUrl = baseUrl + "hrdService/approve_search.do";
	public static final String approveInfoUrl = baseUrl + "hrdService/approve_info.do";
	public static final String approveManageUrl = baseUrl + "hrdService/approve_manage.do";
	public static final String approveAddUrl = baseUrl + "hrdService/approve_add.do";
	public static final String approveCancelUrl = baseUrl + "hrdService/approve_cancel.do";
	public static final String approveStatusUrl = baseUrl + "hrdService/approve_status.do";
	public static final String noticeListUrl = baseUrl + "hrdService/notice_list.do";
	public static final String noticeInfoUrl = baseUrl + "hrdService/notice_info.do";
	public static final String approveSalaryInfoUrl = baseUrl + "hrdService/approve_salary_info.do";  //薪资审批
	public static final String attenListUrl = baseUrl + "hrdService/atten_list.do";  // 考勤信息查询
	public static final String approveTaxiCheckUrl = baseUrl + "hrdService/approve_taxi_check.do"; // 检测是否能申请打车权限
	public static final String approveTaxiInfoUrl = baseUrl + "hrdService/approve_taxi_info.do";  // 审批查询详情
	
	public static final String myOrderUrl = baseUrl + "shop/phone/weishang/hhjWsDdmx/h5/myOrder.do";
	public static final String shoppingCartUrl = baseUrl + "shop/phone/weishang/hhjWsShopCard/h5/SwlGouwuche.do";  // 购物车
	/**
	 * This path already carries a query string, so further parameters must be added with an
	 * ampersand, not a question mark.
	 */
	public static final String selectAddressUrl = baseUrl + "shop/phone/weishang/hhjWsUserCyshdz/h5/h5selectCyshdz.do?type=type"; // 选择收货地址
	public static final String benefitsPackageUrl = baseUrl + "shop/hhj/benefit/benefitdistribution/h5/benefitsPackage.do";  // 福利包
	public static final String alipayNotifyUrl = baseUrl + "userAuth/payment/alipayNotifyUrlForApp.do"; // 支付宝通知url
	
	
	public static final String approveCityCarUrl = baseUrl + "hrdService/approve_city_car.do";  // 获取可提供用车服务的城市列表
	public static final String approveSearchAddressUrl = baseUrl + "hrdService/approve_search_address.do"; // 地址模糊搜索
	public static final String priceEstimateUrl = baseUrl + "hrdService/approve_price_estimate.do"; // 获取预估价格费接口
	public static final String createOrderUrl = baseUrl + "hrdService/approve_create_order.do";  // 创建订单
	public static final String orderDetailUrl = baseUrl + "hrdService/approve_order_detail.do"; // 获取订单详情
	public static final String cancelOrderUrl = baseUrl + "hrdService/approve_cancel_order.do"; // 取消订单
	public static final String reRequestOrderUrl = baseUrl + "hrdService/approve_re_request_order.do"; // 再次发起订单
	public static final String orderListUrl = baseUrl + "hrdService/approve_orderList.do";
	
	public static final String cityAllUrl = baseUrl + "hrdService/approve_city_all.do";
	
	
	public static final String payUrl = baseUrl + "userAuth/payment/payForApp.do";
	public static final String verifyCheckcodeUrl = baseUrl + "userAuth/dealInfo/verifyCheckcode.do";
	/**
	 * Ends with a question mark so that callers can append query parameters straight onto it.
	 */
	public static final String payCallbackUrl = baseUrl + "shop/pay_callBack.do?";
	public static final String checkVersionUrl = baseUrl + "appAccess/version/checkVersion.do"; // 版本号更新
	
	/**
	 * Resets the session token, user id, login flag, phone number and user name. cityName,
	 * cityCode, companyName, avatarUrl, loginType, selectedAddress and the other fields keep their
	 * current values.
	 */
	public static void clearSession() {
		// clear sessionToken
		if (!TextUtils.isEmpty(sessionToken)) {
			sessionToken = null;
		}
		
		// clear sessionUserId
		if (!TextUtils.isEmpty(sessionUserId)) {
			sessionUserId = null;
		}
		
		isLoggedIn = false;
		
		// clear phoneNumber
		if (!TextUtils.isEmpty(phoneNumber)) {
			phoneNumber = null;
		}
		
		// clear userName
		if (!TextUtils.isEmpty(userName)) {
			userName = null;
		}
	}
}
