package com.zalvafen.smartcity.college.callback;

import com.zalvafen.smartcity.college.domain.UserInfo;

public interface UserInfoCallback {

	void onUserInfoLoaded(UserInfo userInfo, int result);
}
