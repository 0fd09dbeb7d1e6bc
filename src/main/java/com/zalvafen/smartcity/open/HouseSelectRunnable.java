package com.zalvafen.smartcity.open;

import com.zalvafen.smartcity.api.UserApi;

/**
 * 检查令牌对appKey是否已授权，结果交给消息1。
 */
class HouseSelectRunnable implements Runnable {
    final AuthorizationUserActivity activity;

    HouseSelectRunnable(AuthorizationUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean authorized = false;
        try {
            authorized = UserApi.getInstance().checkOpenAuthorization(activity.appKey, activity.token);
        } catch (Exception e) {
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(1, authorized));
    }
}
