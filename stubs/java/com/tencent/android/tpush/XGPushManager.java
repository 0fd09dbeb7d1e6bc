// Stand-in for Tencent XG push's XGPushManager: no push server is rebuilt, so registering reports a
// failure to the callback and tags and unregistering do nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

	public static void registerPush(Context context, XGIOperateCallback callback) {
		if (callback != null) {
			callback.onFail(null, -1, "push service not available");
		}
	}

	public static void unregisterPush(Context context) {
	}

	public static void setTag(Context context, String tag) {
	}
}
