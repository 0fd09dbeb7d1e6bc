// Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform): no account is ever authorized
// and nothing goes over the network; share, authorize, showUser and followFriend report to the
// listener as cancelled.
package cn.sharesdk.framework;

import android.content.Context;

public class Platform {

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_FOLLOWING_USER = 6;
	public static final int ACTION_SHARE = 9;
	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return false;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	public void share(ShareParams params) {
		cancelled(ACTION_SHARE);
	}

	public void authorize() {
		cancelled(ACTION_AUTHORIZING);
	}

	public void showUser(String account) {
		cancelled(ACTION_USER_INFOR);
	}

	public void followFriend(String account) {
		cancelled(ACTION_FOLLOWING_USER);
	}

	private void cancelled(int action) {
		if (listener != null) {
			listener.onCancel(this, action);
		}
	}

	public static class ShareParams {
		public String text;
		public String title;
		public String imagePath;
		public String imageUrl;
	}
}
