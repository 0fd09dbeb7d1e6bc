package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;
import com.zalvafen.smartcity.R;

/**
 * 注册页面的Handler：0/1 获取验证码，2 倒计时，3/4 提交注册，6/7 是否允许监听短信。
 */
class RegisterHandler extends Handler {

    final UserCenterRegisterActivity activity;

    RegisterHandler(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

    @Override
    public void handleMessage(Message msg) {
      Map<String, Object> result;
      switch (msg.what) {
      case 0:
        result = (Map<String, Object>) msg.obj;
        // 验证码接口 status 为0表示发送成功
        if (Integer.parseInt(result.get("status").toString()) == 0) {
          Toast.makeText(activity.context, "验证码已发送，请注意查收！", 1000).show();
          new Thread(activity.smsRunnable).start();
        } else {
          Toast.makeText(activity.context, result.get("errmsg").toString(), 1000).show();
          resetCodeButton();
        }
        break;
      case 1:
        Toast.makeText(activity.context, "获取短信异常，请重试！", 1000).show();
        resetCodeButton();
        break;
      case 2:
        if (activity.countdownMax > 0) {
          activity.getCodeText.setText(activity.countdownMax + "s后重新单击重新获取");
        } else {
          resetCodeButton();
        }
        break;
      case 3:
        result = (Map<String, Object>) msg.obj;
        if (Integer.parseInt(result.get("status").toString()) == 1) {
          Toast.makeText(activity.context, result.get("errmsg").toString(), 1000).show();
          // 返回登录页面，由登录页面用新账号登录
          Intent intent = new Intent();
          intent.putExtra("status", 1);
          intent.putExtra("UserName", activity.username);
          intent.putExtra("UserPass", activity.password);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
          activity.overridePendingTransition(0, R.anim.push_right_out);
        } else {
          Toast.makeText(activity.context, result.get("errmsg").toString(), 1000).show();
        }
        break;
      case 4:
        Toast.makeText(activity.context, "用户注册异常，请重试！", 1000).show();
        break;
      case 6:
        if (Boolean.parseBoolean(msg.obj.toString())) {
          activity.registerSmsListener();
        }
        break;
      default:
        break;
      }
      super.handleMessage(msg);
    }

    private void resetCodeButton() {
      activity.getCodeButton.setClickable(true);
      activity.getCodeText.setText("单击重新获取！");
      activity.stopCountdown();
    }
}
