package com.zalvafen.smartcity.open;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;

/**
 * 已登录用户为第三方应用（appKey）取开放授权令牌，结果交给消息8。
 */
class HouseFirstTabListener implements Runnable {
    final OpenAuthActivity activity;

    HouseFirstTabListener(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap result = null;
        try {
            result = UserApi.getInstance().getToken(activity.appKey);
        } catch (Exception e) {
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(8, result));
    }
}
