/*
 * Runs on the find-password screen's handler and turns messages from the background runnables into
 * UI changes. Codes 0 and 1 come from FindPasswordVerifyRunnable, 2 and 3 from
 * FindPasswordSendCodeRunnable, 4 from FindPasswordCountdownRunnable, and 5 and 6 from
 * FindPasswordCheckRunnable. In each pair, the lower code carries a result and the higher one
 * reports an exception. Result maps are read by status, where 0 means success, and errmsg is shown
 * otherwise.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;
import com.zalvafen.smartcity.R;

class FindPasswordHandler extends Handler {

    final UserCenterFindPasswordActivity activity;

    FindPasswordHandler(final UserCenterFindPasswordActivity t) {
      this.activity = t;
    }

    @Override
    public void handleMessage(Message msg) {
      Map<String, Object> result;
      String errmsg;
      switch (msg.what) {
      case 1:
        if (activity.progressDialog.isShowing()) {
          activity.progressDialog.dismiss();
        }
        // Verification threw; only the dialog is closed and a toast shown, and the typed code
        // stays in place for a retry.
        Toast.makeText(activity.context, "重置密码失败，请重试！", 1000).show();
        break;
      case 2:
        if (activity.progressDialog.isShowing()) {
          activity.progressDialog.dismiss();
        }
        result = (Map<String, Object>) msg.obj;
        // status is parsed through toString and parseInt, so it may arrive as a number or a
        // numeric string; any value other than 0 shows errmsg.
        if (Integer.parseInt(result.get("status").toString()) == 0) {
          Toast.makeText(activity.context, "获取验证码成功！", 1000).show();
        } else {
          errmsg = result.get("errmsg").toString();
          Toast.makeText(activity.context, errmsg, 1000).show();

          // A rejected request ends the countdown at once, so the user can ask again without
          // waiting.
          activity.getCodeButton.setClickable(true);
          activity.countdownText.setText("单击重新获取！");
          activity.stopCountdown();
        }
        break;
      case 3:
        if (activity.progressDialog.isShowing()) {
          activity.progressDialog.dismiss();
        }
        Toast.makeText(activity.context, "获取短信异常，请重试！", 1000).show();
        activity.getCodeButton.setClickable(true);
        activity.countdownText.setText("单击重新获取！");
        activity.stopCountdown();
        break;
      case 0:
        if (activity.progressDialog.isShowing()) {
          activity.progressDialog.dismiss();
        }
        result = (Map<String, Object>) msg.obj;
        // On success, the draft recipient and code plus the server's token and timestamp are
        // passed on to UserCenterEnterNewPwdActivity.
        if (Integer.parseInt(result.get("status").toString()) == 0) {
          Intent intent = new Intent();
          intent.setClass(activity.context, UserCenterEnterNewPwdActivity.class);
          intent.putExtra("recipient", activity.draftPhone);
          intent.putExtra("vcode", activity.draftCode);
          intent.putExtra("landscape", activity.landscape);
          String token = result.get("token").toString();
          String timestamp = result.get("timestamp").toString();
          intent.putExtra("token", token);
          intent.putExtra("timestamp", timestamp);
          // Started for result with request code 0, the same code LoginClickListener uses when it
          // opens this screen.
          activity.startActivityForResult(intent, 0);
          activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
          errmsg = result.get("errmsg").toString();
          Toast.makeText(activity.context, errmsg, 1000).show();
        }
        break;
      case 4:
        // Example: countdown 5 shows the 5-seconds text; when a tick takes it from 1 to 0, the
        // else branch unlocks the button and stops the timer.
        if (activity.countdown > 0) {
          activity.countdownText.setText(new StringBuilder().append(activity.countdown).append("s后重新单击重新获取")
                                                            .toString());
        } else {
          activity.getCodeButton.setClickable(true);
          activity.countdownText.setText("单击重新获取！");
          activity.stopCountdown();
        }
        break;
      case 5:
        // The Boolean is parsed from its string form; only true calls registerSmsListener, and
        // receiverActive records the outcome either way.
        activity.receiverActive = Boolean.parseBoolean(msg.obj.toString());
        if (activity.receiverActive) {
          activity.registerSmsListener();
        }
        break;
      case 6:
        activity.receiverActive = false;
        break;
      default:
        break;
      }
      super.handleMessage(msg);
    }
}
