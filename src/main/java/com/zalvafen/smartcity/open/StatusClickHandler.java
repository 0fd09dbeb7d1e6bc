package com.zalvafen.smartcity.open;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.zalvafen.smartcity.activity.common.TianYiAuthorizationActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterFindPasswordActivity;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterRegisterActivity;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 开放登录界面的按钮：天翼标志（天翼账号登录）、登录、新浪微博、腾讯微博、注册、忘记密码、取消。
 */
class StatusClickHandler extends StatusClickListener {
    final OpenAuthActivity activity;

    StatusClickHandler(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (isRepeatedTap()) {
            return;
        }
        if (view == activity.logoView) {
            // 天翼账号：令牌仍有效时直接登录，否则先到天翼授权页（请求码1）
            activity.platformType = "2";
            if (activity.isOauthValid()) {
                activity.progressDialog.show();
                new Thread(activity.tokenRunnable).start();
            } else {
                activity.startActivityForResult(new Intent(activity, TianYiAuthorizationActivity.class), 1);
            }
        } else if (view == activity.loginButton) {
            activity.userName = activity.userNameEdit.getText().toString().trim();
            activity.password = activity.passwordEdit.getText().toString();
            PreferenceStore.getInstance(activity.context).putString(OpenAuthActivity.LAST_INPUT_LOGIN_NAME_KEY, activity.userName);
            activity.progressDialog.show();
            new Thread(activity.registerRunnable).start();
        } else if (view == activity.sinaButton || view == activity.qqButton) {
            Platform platform = ShareSDK.getPlatform(activity.context, view == activity.sinaButton ? SinaWeibo.NAME : TencentWeibo.NAME);
            platform.setPlatformActionListener(activity);
            platform.authorize();
        } else if (view == activity.registerButton) {
            activity.startActivity(new Intent(activity, UserCenterRegisterActivity.class));
        } else if (view == activity.forgetButton) {
            activity.startActivity(new Intent(activity, UserCenterFindPasswordActivity.class));
        } else if (view == activity.cancelButton) {
            activity.finishWithStatus();
        }
    }
}
