/*
 * Starts a payment and finishes it through WeChat or Alipay. requestPayment builds a JSON body
 * that names WeChat (payType 1) or Alipay (any other value) and queues a signed POST to the pay
 * URL. The response listener then calls back into sendWxPayRequest or aliPay with fields the
 * server issued. The singleton keeps the Context from the last requestPayment call, and the
 * WeChat, toast and dialog code uses it later, so requestPayment must run before either payment
 * path. sendWxPayRequest stores a fresh wxApi before sendWxRequest reads it.
 */
package com.zalveto.lsdemo.model;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.zalveto.lsdemo.BZApplication;
import com.zalveto.lsdemo.util.WxApiChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static PayManager instance;

	/**
	 * Set by each requestPayment call; the response listener's toasts and both payment paths read
	 * it afterwards.
	 */
	Context context;

	/**
	 * Rebuilt on every sendWxPayRequest call for the appId the server returned, then used by
	 * sendWxRequest.
	 */
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	private PayManager() {
	}

	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	/**
	 * 调起支付
	 */
	public void requestPayment(Context mContext, Handler mHandler, String checkCode, String totalFee, int payType, String tag) {
		context = mContext;
		JSONObject requestBody = new JSONObject();
		JSONObject body = new JSONObject();
		try {

			// payType 1 selects WeChat with an empty subject; any other value, such as 2, selects
			// Alipay.
			if (payType == 1) {
				requestBody.put("dealSourceId", "WECHAT_PAY");
				body.put("subject", "");
			} else {
				requestBody.put("dealSourceId", "ALI_PAY");
				body.put("subject", "支付宝充值");
			}
			body.put("accountId", AppConfig.sessionUserId);
			body.put("checkCode", checkCode);
			body.put("totalFee", totalFee);
			body.put("body", "示例商户-订单编号" + checkCode);
			// Resulting shape: {dealSourceId, thirdParty:{subject, accountId, checkCode, totalFee,
			// body}}.
			requestBody.put("thirdParty", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// requestBody is passed twice: once as the POST body, and once so SignedJsonRequest can
		// sign the same JSON text in its headers.
		SignedJsonRequest mRequest = new SignedJsonRequest(this, Request.Method.POST, AppConfig.payUrl, requestBody, new PayResponseListener(this, payType, totalFee), new PayCancelListener(this), requestBody);
		BZApplication.getInstance().addToRequestQueue(mRequest, tag);
	}

	void sendWxPayRequest(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
		// context must already hold the value that requestPayment set.
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(context, appId, false);
		/* 微信支付参数，数据类执行入参 */
		com.tencent.mm.sdk.modelpay.PayReq mPayReq = new com.tencent.mm.sdk.modelpay.PayReq();
		mPayReq.appId = appId;
		mPayReq.partnerId = partnerId;
		mPayReq.prepayId = prepayId;
		// Fixed package value that WeChat Pay app payments use.
		mPayReq.packageValue = "Sign=WXPay";
		mPayReq.nonceStr = nonceStr;
		mPayReq.timeStamp = timeStamp;
		mPayReq.sign = sign;
		sendWxRequest(mPayReq);
	}

	private void sendWxRequest(com.tencent.mm.sdk.modelpay.PayReq req) {
		// The checks run in order: missing request, then WeChat availability, and only after both
		// does the code register and send.
		if (req == null) {
			Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
		} else if (!WxApiChecker.isWxAvailable(context)) {
			Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
		} else {
			// req.appId holds the appId set in sendWxPayRequest; this call comes before sending req.
			wxApi.registerApp(req.appId);
			wxApi.sendReq(req);
		}
	}

	/**
	 * 支付宝支付
	 */

	public void aliPay(String prepayId, String checkCode, String orderInfo, String sign) {
		String PARTNER = "YOUR_ALIPAY_PARTNER_ID";//合作者身份ID（支付宝）
		String SELLER = "payee@merchant.example";//收款支付宝账号

		// Both values are non-empty literals, so the warning dialog shows only if one of them is
		// changed to empty.
		if (!TextUtils.isEmpty(PARTNER) && !TextUtils.isEmpty(SELLER)) {
			String encodedSign = null;
			try {
				encodedSign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 完整的符合支付宝参数规范的订单信息
			String signedOrderInfo = orderInfo + "&sign=\"" + encodedSign + "\"&" + getSignType();
			// The Alipay step runs on a new thread, not the caller's; AlipayPayTask gets this
			// manager and the full signed order string.
			AlipayPayTask payRunnable = new AlipayPayTask(this, signedOrderInfo);
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} else {
			new AlertDialog.Builder(context).setTitle("警告").setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("确定", new FinishClickListener(this)).show();
		}
	}

	/**
	 * Appended last, so the order string ends like ...&sign="x"&sign_type="RSA".
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
