/*
 * Lists share channel ids, mostly taken from ShareSDK platform NAME constants, and maps an id to
 * its Chinese display label.
 */
package com.zalvafen.smartcity.utils;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareChannels {
	public static String sinaWeiboName = SinaWeibo.NAME;
	public static String tencentWeiboName = TencentWeibo.NAME;
	public static String telecomName = "189";
	public static String wechatName = Wechat.NAME;
	public static String evernoteName = Evernote.NAME;
	public static String emailName = Email.NAME;
	public static String shortMessageName = ShortMessage.NAME;
	public static String moreName = "more";

	/**
	 * Initialized after the fields above, in textual order, so it copies their current values;
	 * later changes to those fields do not alter the array. The last three entries are plain
	 * literals.
	 */
	public static String[] channelNames = { sinaWeiboName, telecomName,
			wechatName, evernoteName, emailName, shortMessageName, moreName,
			"yixin", "wechatmoments", "yixinmoments" };

	/**
	 * Matching ignores case and compares against literal ids, not the constants, so an SDK NAME
	 * gets a label only if it equals one of these ignoring case. channelName must be non-null, and
	 * an unknown id returns null.
	 */
	public static String getDisplayName(final String channelName) {
		if (channelName.equalsIgnoreCase("sinaweibo")) {
			return "新浪微博";
		} else if (channelName.equalsIgnoreCase("tencentweibo")) {
			return "腾讯微博";
		} else if (channelName.equalsIgnoreCase("189")) {
			return "天翼云";
		} else if (channelName.equalsIgnoreCase("wechat")) {
			return "微信";
		} else if (channelName.equalsIgnoreCase("wechatmoments")) {
			return "微信朋友圈";
		} else if (channelName.equalsIgnoreCase("yixin")) {
			return "易信";
		} else if (channelName.equalsIgnoreCase("yixinmoments")) {
			return "易信朋友圈";
		} else if (channelName.equalsIgnoreCase("evernote")) {
			return "印象笔记";
		} else if (channelName.equalsIgnoreCase("email")) {
			return "邮箱";
		} else if (channelName.equalsIgnoreCase("shortmessage")) {
			return "短信";
		} else if (channelName.equalsIgnoreCase("more")) {
			return "更多";
		}

		return null;
	}
}
