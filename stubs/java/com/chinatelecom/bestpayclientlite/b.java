// Stand-in for the Bestpay SDK's client (obfuscated as com.chinatelecom.bestpayclientlite.b): the
// Bestpay app is not here, so there is no pay screen to start and no payment is made.
package com.chinatelecom.bestpayclientlite;

import android.app.Activity;
import android.content.Intent;

public class b {

	/** the Intent that opens the Bestpay pay screen for the order: none here */
	public Intent a(a_2 order, int resId, Activity activity, e listener) {
		return null;
	}
}
