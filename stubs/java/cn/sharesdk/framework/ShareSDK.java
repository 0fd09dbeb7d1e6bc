// Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK): the sign-in/share service
// is not rebuilt; it hands out a Platform by name and keeps nothing else.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(context, name);
	}
}
