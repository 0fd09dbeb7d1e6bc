// Stand-in for ShareSDK's Wechat platform: only its name; the app shares to WeChat through its own
// helper.
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";
}
