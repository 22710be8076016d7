/*
 * Maps on-screen labels to analytics event ids and reports them through MobclickAgent.onEvent.
 * Each tracker compares the label against fixed Chinese strings with TextUtils.equals, which
 * treats null as unequal to any text. Each call sends at most one event, and only trackSupermarket
 * and trackLifeService send one on every call.
 */
package com.zalveto.lsdemo.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * @desc : 数据统计Utils类
 */
public class AnalyticsTracker {

	/**
	 * Three labels are matched; any other label, null included, sends no event.
	 */
	public static void trackLogin(Context context, String labelArg) {
		if (TextUtils.equals(labelArg, "登录")) {
			MobclickAgent.onEvent(context, "login");
		} else if (TextUtils.equals(labelArg, "忘记密码")) {
			MobclickAgent.onEvent(context, "forgetpassword");
		} else if(TextUtils.equals(labelArg,"注册")){
			MobclickAgent.onEvent(context,"registerclick");
		}
	}

	/**
	 * Several ids here, such as signorsignoff, applicationforleave and approvalrecord_home, are
	 * also sent by trackApprovalEntry, so the counts for those ids combine taps from both entry
	 * points.
	 */
	public static void trackHomeEntry(Context context, String labelArg) {
		if (TextUtils.equals(labelArg, "充值缴费")) {
			MobclickAgent.onEvent(context, "rechargepayment_home");
		} else if (TextUtils.equals(labelArg, "专属司机")) {
			MobclickAgent.onEvent(context, "driver_home");
		} else if (TextUtils.equals(labelArg, "企业超市")) {
			MobclickAgent.onEvent(context, "enterprisesupermarket_home");
		} else if (TextUtils.equals(labelArg, "信用卡还款")) {
			MobclickAgent.onEvent(context, "creditcardpayment_home");
		} else if (TextUtils.equals(labelArg, "签到签退")) {
			MobclickAgent.onEvent(context, "signorsignoff");
		} else if (TextUtils.equals(labelArg, "请假申请")) {
			MobclickAgent.onEvent(context, "applicationforleave");
		} else if (TextUtils.equals(labelArg, "外出申请")) {
			MobclickAgent.onEvent(context, "outapplication");
		} else if (TextUtils.equals(labelArg, "加班申请")) {
			MobclickAgent.onEvent(context, "overtimeapplication");
		} else if (TextUtils.equals(labelArg, "审批记录")) {
			MobclickAgent.onEvent(context, "approvalrecord_home");
		} else if (TextUtils.equals(labelArg, "福利领取")) {
			MobclickAgent.onEvent(context, "mywelfarepk_home");
		} else if(TextUtils.equals(labelArg,"通讯录")){
			MobclickAgent.onEvent(context,"maillist");
		}
	}

	/**
	 * Sends the same enterprisesupermarket_home id that trackHomeEntry sends for its matching
	 * label, with no label check.
	 */
	public static void trackSupermarket(Context context) {
		MobclickAgent.onEvent(context, "enterprisesupermarket_home");
	}

	/**
	 * The branches are checked top to bottom. Four labels share rechargepayment_lifeservice and
	 * three send driver_home. Every other label, null included, falls through to
	 * enterprisesupermarket_lifeservice, so this method sends an event on every call.
	 */
	public static void trackLifeService(Context context, String labelArg) {
		if (TextUtils.equals(labelArg, "话费充值") || TextUtils.equals(labelArg, "水费")
				|| TextUtils.equals(labelArg, "电费")
				|| TextUtils.equals(labelArg, "燃气费")) {
			MobclickAgent.onEvent(context, "rechargepayment_lifeservice");
		} else if (TextUtils.equals(labelArg, "信用卡还款")) {
			MobclickAgent.onEvent(context, "creditcardpayment_lifeservice");
		} else if (TextUtils.equals(labelArg, "打车") || TextUtils.equals(labelArg, "专车")
				|| TextUtils.equals(labelArg, "企业大巴")) {
			MobclickAgent.onEvent(context, "driver_home");
		} else {
			MobclickAgent.onEvent(context, "enterprisesupermarket_lifeservice");
		}
	}

	/**
	 * 用车申请 reuses driver_home, which trackHomeEntry and trackLifeService also send. Labels that
	 * match no branch send nothing.
	 */
	public static void trackApprovalEntry(Context context, String labelArg) {
		if (TextUtils.equals(labelArg, "签到签退")) {
			MobclickAgent.onEvent(context, "signorsignoff");
		} else if (TextUtils.equals(labelArg, "请假申请")) {
			MobclickAgent.onEvent(context, "applicationforleave");
		} else if (TextUtils.equals(labelArg, "外出申请")) {
			MobclickAgent.onEvent(context, "outapplication");
		} else if (TextUtils.equals(labelArg, "加班申请")) {
			MobclickAgent.onEvent(context, "overtimeapplication");
		} else if (TextUtils.equals(labelArg, "审批记录")) {
			MobclickAgent.onEvent(context, "approvalrecord_home");
		} else if (TextUtils.equals(labelArg, "用车申请")) {
			MobclickAgent.onEvent(context, "driver_home");
		} else if (TextUtils.equals(labelArg, "其他申请")) {
			MobclickAgent.onEvent(context, "otherapplication");
		} else if (TextUtils.equals(labelArg, "通讯录")) {
			MobclickAgent.onEvent(context, "maillist");
		} else if (TextUtils.equals(labelArg, "企业公告")) {
			MobclickAgent.onEvent(context, "companyannouncements");
		} else if (TextUtils.equals(labelArg, "查看工资条")) {
			MobclickAgent.onEvent(context, "searchwages");
		} else if (TextUtils.equals(labelArg, "考勤记录")) {
			MobclickAgent.onEvent(context, "attendancerecord");
		} else if (TextUtils.equals(labelArg, "激励活动")) {
			MobclickAgent.onEvent(context, "incentiveactivities_toolbox");
		} else if (TextUtils.equals(labelArg, "团餐申请")) {
			MobclickAgent.onEvent(context, "mealapplication");
		}
	}

	/**
	 * Eight labels are matched; any other label sends nothing.
	 */
	public static void trackMineEntry(Context context, String labelArg) {
		if (TextUtils.equals(labelArg, "我的订单")) {
			MobclickAgent.onEvent(context, "myorderlist");
		} else if (TextUtils.equals(labelArg, "我的购物车")) {
			MobclickAgent.onEvent(context, "mypaycar");
		} else if (TextUtils.equals(labelArg, "我的账户")) {
			MobclickAgent.onEvent(context, "mywallet");
		} else if (TextUtils.equals(labelArg, "我的福利包")) {
			MobclickAgent.onEvent(context, "mywelfarepackage");
		} else if (TextUtils.equals(labelArg, "地址管理")) {
			MobclickAgent.onEvent(context, "addresslist");
		} else if (TextUtils.equals(labelArg, "关于我们")) {
			MobclickAgent.onEvent(context, "aboutus_setview");
		} else if (TextUtils.equals(labelArg, "修改登录密码")) {
			MobclickAgent.onEvent(context, "forgetpassword_setview");
		} else if (TextUtils.equals(labelArg, "修改支付密码")) {
			MobclickAgent.onEvent(context, "forgetpaypw_setview");
		}
	}
}
