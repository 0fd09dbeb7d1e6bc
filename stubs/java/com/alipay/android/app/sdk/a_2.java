// Stand-in for the Alipay SDK's pay object (obfuscated as com.alipay.android.app.sdk.a_2): it answers
// "not paid" (resultStatus 4000).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class a_2 {

	public a_2(Activity activity, Handler handler) {
	}

	/** pays the order; the result string is resultStatus={code};memo={text};result={text} */
	public String a(String orderInfo) {
		return "resultStatus={4000};memo={支付未完成};result={}";
	}
}
