// Stand-in for the UnionPay payment SDK's PayPluginHelper: the payment plug-in is not installed
// here, so no payment is made.
package com.paysdk;

import android.app.Activity;

public class PayPluginHelper {

	/** -1: the plug-in is not installed */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return -1;
	}
}
