package com.zalvafen.smartcity.open;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;

/**
 * 已登录用户为appKey取开放授权令牌，结果交给消息0。
 */
class HouseMainClickListener implements Runnable {
    final AuthorizationUserActivity activity;

    HouseMainClickListener(AuthorizationUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap result = null;
        try {
            result = UserApi.getInstance().getToken(activity.appKey);
        } catch (Exception e) {
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(0, result));
    }
}
