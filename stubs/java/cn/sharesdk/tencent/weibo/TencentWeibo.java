// Stand-in for ShareSDK's TencentWeibo platform: only its name and its share parameters; the share itself
// goes through the plain Platform stand-in.
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

public class TencentWeibo {

	public static final String NAME = "TencentWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
