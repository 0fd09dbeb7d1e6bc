// Stand-in for ShareSDK's ShortMessage platform: only its name and its share parameters; the share itself
// goes through the plain Platform stand-in.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage {

	public static final String NAME = "ShortMessage";

	public static class ShareParams extends Platform.ShareParams {
		public String address;
	}
}
