package com.zalvafen.smartcity.third.college.util;

/**
 * 网络电话界面之间传递的参数名。
 */
public class VoipConstants {
	public static final String EXTRA_CONTACT = "voip_contact";
}
