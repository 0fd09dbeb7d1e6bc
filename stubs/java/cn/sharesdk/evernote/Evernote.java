// Stand-in for ShareSDK's Evernote platform: only its name and its share parameters; the share itself
// goes through the plain Platform stand-in.
package cn.sharesdk.evernote;

import cn.sharesdk.framework.Platform;

public class Evernote {

	public static final String NAME = "Evernote";

	public static class ShareParams extends Platform.ShareParams {
	}
}
