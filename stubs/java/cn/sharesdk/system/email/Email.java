// Stand-in for ShareSDK's Email platform: only its name and its share parameters; the share itself
// goes through the plain Platform stand-in.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email {

	public static final String NAME = "Email";

	public static class ShareParams extends Platform.ShareParams {
		public String address;
	}
}
