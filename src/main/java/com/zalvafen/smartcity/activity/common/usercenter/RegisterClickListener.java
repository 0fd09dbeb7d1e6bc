/*
 * Click handling for the register screen. Get-code stores the phone number in preferences, locks
 * the button, starts the countdown and launches getCodeRunnable. Submit calls submitRegister only
 * when agreeBox is checked. unusedText is the shared field that RegisterSendCodeRunnable reads as
 * the phone number.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Handles the get-code and submit buttons on the register screen, unless the isRepeatedTap() check
 * returns true.
 */
class RegisterClickListener extends StatusClickListener {

    final UserCenterRegisterActivity activity;

    RegisterClickListener(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

    @Override
    public void onClick(View v) {
    	if (super.isRepeatedTap()) {
    		return;
    	}
    	
      if (v == activity.getCodeButton) {
        if (ClickGuard.isRepeatedTap()) {
          return;
        }

        activity.unusedText = activity.usernameEdit.getText().toString();
        // Requires at least 8 characters after trimming; for example, "1234567" is rejected, while
        // any 8-character text passes because digits are not checked.
        if (activity.unusedText == null || activity.unusedText == "" || activity.unusedText.trim().length() < 8) {
          Toast.makeText(activity.context, "手机号码不正确！", 1000).show();
        } else {
          activity.prefs.putString("phoneNumber", activity.unusedText); // 保存至首选项

          activity.countdownMax = activity.countdown;
          activity.getCodeText.setText("60s后重新单击重新获取");
          activity.getCodeButton.setClickable(false);
          // The button stays unclickable from here until the countdown or the register screen's
          // handler unlocks it.
          activity.startCountdown();
          // 发送获取验证码发送成功与否的提示信息
          Thread t1 = new Thread(activity.getCodeRunnable);
          t1.start();
        }
      } else if (v == activity.submitButton) {
        // 如果选中协议才可提交注册信息
        if (activity.agreeBox.isChecked() == true) {
          // ClickGuard is consulted only after the box is checked, so an unchecked tap shows the
          // toast without touching ClickGuard.
          if (ClickGuard.isRepeatedTap()) {
            return;
          }

          activity.submitRegister();
        } else {
          Toast.makeText(activity.context, "请勾选同意注册条款和隐私保护政策后，点击提交注册完成注册。", 1500).show();
        }
      }
    }
}
