// Stand-in for the Alipay SDK's pay object (obfuscated as com.alipay.android.app.sdk.a_2): it answers
// "not paid" (resultStatus 4000) unless a test has called setPaid(true); the app never does.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a_2 {

	private static boolean paid;

	public a_2(Activity activity, Handler handler) {
	}

	/** for tests only */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** pays the order; the result string is resultStatus={code};memo={text};result={text} */
	public String a(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={4000};memo={支付未完成};result={}";
	}
}
