package com.zalvafen.smartcity.open;

import com.zalvafen.smartcity.api.UserApi;

/**
 * 检查取得的令牌（platformName）对appKey是否已授权，结果交给消息10。
 */
class HouseSecondTabListener implements Runnable {
    final OpenAuthActivity activity;

    HouseSecondTabListener(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean authorized = false;
        try {
            authorized = UserApi.getInstance().checkOpenAuthorization(activity.appKey, activity.platformName);
        } catch (Exception e) {
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(10, String.valueOf(authorized)));
    }
}
