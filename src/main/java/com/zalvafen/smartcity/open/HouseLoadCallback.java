package com.zalvafen.smartcity.open;

import android.os.Bundle;
import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 新浪/腾讯微博授权后用微博账号（authUserInfo）登录，用户信息交给消息4，失败时消息1提示。
 */
class HouseLoadCallback implements Runnable {
    final OpenAuthActivity activity;

    HouseLoadCallback(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("id", activity.authUserInfo.userId);
        params.put("access_token", activity.accessToken);
        params.put("user_city", UserSession.getInstance().getCityName());
        params.put("user_nick", activity.authUserInfo.nickName);
        try {
            Map result = UserApi.getInstance().login(activity.context, activity.platformType, params);
            Bundle data = new Bundle();
            data.putString("UserId", result.get("user_id").toString());
            data.putString("UserNick", activity.authUserInfo.nickName);
            data.putString("UserHead", activity.authUserInfo.headUrl);
            data.putString("UserMobile", result.get("user_mobile").toString());
            Message message = activity.handler.obtainMessage(4);
            message.setData(data);
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, "登录失败，请稍后再试！"));
        }
    }
}
