// Stand-in for ShareSDK's PlatformDb (the stored account of a Platform): no account is stored, so
// every value is empty.
package cn.sharesdk.framework;

public class PlatformDb {

	public String getUserId() {
		return null;
	}

	public String getPlatformNname() {
		return null;
	}

	public String getToken() {
		return null;
	}

	public long getExpiresTime() {
		return 0;
	}
}
