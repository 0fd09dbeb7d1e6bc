// Stand-in for ShareSDK's SinaWeibo platform: only its name and its share parameters; the share itself
// goes through the plain Platform stand-in.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
