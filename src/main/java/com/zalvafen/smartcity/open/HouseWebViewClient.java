package com.zalvafen.smartcity.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.HashMap;

/**
 * 授权消息：0 取到令牌后检查授权；1 已授权时把用户和令牌交回调用方，否则转到登录界面。
 */
class HouseWebViewClient extends Handler {
    final AuthorizationUserActivity activity;

    HouseWebViewClient(AuthorizationUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            HashMap result = (HashMap) msg.obj;
            if (result != null && "1".equals(result.get("status").toString())) {
                activity.token = result.get("token").toString();
                activity.expireIn = result.get("expire_in").toString();
                new Thread(activity.authRunnable).start();
            } else {
                activity.openAuthPage();
            }
            break;
        case 1:
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            if ((Boolean) msg.obj) {
                UserSession session = UserSession.getInstance();
                Intent resultIntent = activity.getIntent();
                resultIntent.putExtra("id", session.getUserId());
                resultIntent.putExtra("name", session.getUserName());
                resultIntent.putExtra("nick", session.getNickname());
                resultIntent.putExtra("token", activity.token);
                resultIntent.putExtra("expire_in", activity.expireIn);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                activity.overridePendingTransition(0, R.anim.push_down_out);
            } else {
                activity.openAuthPage();
            }
            break;
        }
    }
}
