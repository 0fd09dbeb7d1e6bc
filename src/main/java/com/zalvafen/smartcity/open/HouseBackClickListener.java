package com.zalvafen.smartcity.open;

import com.zalvafen.smartcity.api.UserApi;

/**
 * 天翼登录后从天翼取到的昵称和手机号（tokenStore/secretStore）更新到用户资料。
 */
class HouseBackClickListener implements Runnable {
    final OpenAuthActivity activity;

    HouseBackClickListener(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            UserApi.getInstance().updateUserInfo(activity.tokenStore, activity.secretStore);
        } catch (Exception e) {
        }
    }
}
