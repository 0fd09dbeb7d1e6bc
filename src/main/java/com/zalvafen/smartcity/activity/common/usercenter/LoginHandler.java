/*
 * Applies login results on the looper passed to its constructor. Message 0 carries LoginRunnable's
 * result map: status "1" saves the login info, fills UserSession and sends event 30001 with the
 * user id through SmartCityBackService. Then, if the session reports logged in, it either returns
 * a result to the caller or opens UserCenterActivity, and closes the screen. Message 1 carries a
 * ready-made error string to show.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;

import java.util.Map;

class LoginHandler extends Handler {

  final UserCenterLoginZHHBActivity activity;

  LoginHandler(final UserCenterLoginZHHBActivity t, Looper looper){
    super(looper);
    this.activity = t;
  }

  @Override
  public void handleMessage(Message msg) {
    Map<String, Object> result;
    String errmsg;

    switch (msg.what) {
    case 0:
      if (activity.progressDialog.isShowing()) {
        activity.progressDialog.dismiss();
      }
      result = (Map<String, Object>) msg.obj;
      if (result != null) {
        // status is compared as the string "1", unlike the find-password flow, where 0 means
        // success.
        if (result.get("status").toString().equals("1")) //成功
        {
          String userId = result.get("user_id").toString();

          activity
              .saveLoginInfo("1", activity.userName, activity.password,
              userId);

          UserSession session = UserSession.getInstance();
          session.setUserInfo(result);

          SmartCityBackService.sendEvent(activity.context, 30001, userId);

          // If isLoggedIn is false after setUserInfo, nothing more happens and the login screen
          // stays open with its dialog already dismissed.
          if (session.isLoggedIn()){
            if (activity.backTarget != null && activity.backTarget.equals("LifePayEtcQueryResultActivity")) {
              Intent intent = new Intent();
              // 0xFFFFFFFF is -1 as an int, the value of Activity.RESULT_OK. A caller whose
              // backTarget is LifePayEtcQueryResultActivity, or one with loginType 1, gets this
              // result instead of a new user-center screen.
              activity.setResult(0xFFFFFFFF, intent);
            } else if (activity.loginType == 1) {
              Intent intent = new Intent();
              activity.setResult(0xFFFFFFFF, intent);
            }else{
              Intent intent = new Intent(activity.context, UserCenterActivity.class);
              activity.startActivity(intent);
            }
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            ((Activity) activity.context).finish();
          }
        } else {
          errmsg = result.get("errmsg").toString();
          Toast.makeText(activity.context, errmsg, 1000).show();
        }
      } else {
        // A null map shows a generic error; LoginRunnable posts null only if UserApi.login returns
        // it.
        Toast.makeText(activity, "用户登录异常，请重试！", Toast.LENGTH_SHORT).show();
      }
      break;
    case 1:
      if (activity.progressDialog.isShowing()) {
        activity.progressDialog.dismiss();
      }
      String excMsg = (String) msg.obj;
      Toast.makeText(activity.context, excMsg, 1000).show();
      break;
    }
    super.handleMessage(msg);
  }
}
