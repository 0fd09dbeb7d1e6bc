// Stand-in for the UnionPay payment plug-in's PayPluginAssist: the plug-in is not installed here and
// cannot be installed, so no payment is made.
package com.payplugin;

import android.app.Activity;
import android.content.Context;

public class PayPluginAssist {

	/** -1: the plug-in is not installed */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		return -1;
	}

	public static boolean installPlugin(Context context) {
		return false;
	}
}
