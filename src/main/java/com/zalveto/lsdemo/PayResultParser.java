/*
 * Pulls the resultStatus value out of a semicolon-separated payment result; when the input is null
 * or empty, resultStatus stays null.
 */
package com.zalveto.lsdemo;

import android.text.TextUtils;

/** Reads Alipay's result string: resultStatus={..};memo={..};result={..}. */
class PayResultParser {
	private String resultStatus;

	PayResultParser(WebViewLifeActivityBak activity, String resultInfo) {
		if (TextUtils.isEmpty(resultInfo)) {
			return;
		}
		for (String part : resultInfo.split(";")) {
			if (part.startsWith("resultStatus")) {
				// Takes the text between the first "={" and the last "}", so "resultStatus={X}"
				// yields "X". If several parts match, the last one wins.
				resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
			}
		}
	}

	String getResultStatus() {
		return resultStatus;
	}
}
