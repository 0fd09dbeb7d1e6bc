/*
 * Background login call: it sends the activity's userName and password as user_name and user_pass,
 * together with "1", to UserApi.login and posts the result map as message 0. Any exception becomes
 * message 1 carrying the error text itself, so the handler needs no string of its own.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;
import java.util.Map;

class LoginRunnable implements Runnable {

    final UserCenterLoginZHHBActivity activity;

    LoginRunnable(final UserCenterLoginZHHBActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      // 调用接口
      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("user_name", activity.userName);
      params.put("user_pass", activity.password);
      Map<String, Object> result;
      try {
        result = UserApi.getInstance().login(activity.context, "1", params);

        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = result;
        activity.handler.sendMessage(msg);
      } catch (Exception e) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        msg.obj = "用户登录异常，请重试！";
        activity.handler.sendMessage(msg);
      }
    }
}
