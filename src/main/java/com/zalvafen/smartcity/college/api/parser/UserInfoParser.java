package com.zalvafen.smartcity.college.api.parser;

import com.zalvafen.smartcity.college.domain.UserInfo;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;

/**
 * 个人通知（college/my/get_notice）的应答
 */
public class UserInfoParser {

	public static UserInfo parseUserInfo(String json) throws ApiException {
		ResponseParser.parseResponse(json);
		return new UserInfo();
	}
}
