// Stand-in for the Yixin share SDK's API factory (obfuscated as im.yixin.sdk.api.p): hands out the
// plain API stand-in e.
package im.yixin.sdk.api;

import android.content.Context;

public class p {

	public static e a(Context context, String appId) {
		return new e();
	}
}
