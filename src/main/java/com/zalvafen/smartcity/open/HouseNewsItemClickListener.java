package com.zalvafen.smartcity.open;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地账号登录（userName/password）：结果Map交给消息0，失败时消息1提示。
 */
class HouseNewsItemClickListener implements Runnable {
    final OpenAuthActivity activity;

    HouseNewsItemClickListener(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap params = new HashMap();
        params.put("user_name", activity.userName);
        params.put("user_pass", activity.password);
        try {
            Map result = UserApi.getInstance().login(activity.context, "1", params);
            if (result != null) {
                activity.handler.sendMessage(activity.handler.obtainMessage(0, result));
                return;
            }
        } catch (Exception e) {
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(1, "登录失败，请稍后再试！"));
    }
}
