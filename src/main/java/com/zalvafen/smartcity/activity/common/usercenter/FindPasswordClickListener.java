/*
 * Click handling for the find-password screen, which writes the user's choices into the activity's
 * shared fields for the background runnables and FindPasswordHandler to read later. The radio
 * buttons set stage, which FindPasswordSendCodeRunnable passes to requestVerificationCode. Submit
 * and get-code copy the typed recipient into draftPhone (submit also copies draftCode), show the
 * progress dialog, and start a runnable on a new thread.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Handles the radio buttons, the submit button and the get-code button on the find-password
 * screen. It does nothing while the inherited isRepeatedTap() check returns true.
 */
class FindPasswordClickListener extends StatusClickListener {

    final UserCenterFindPasswordActivity activity;

    FindPasswordClickListener(final UserCenterFindPasswordActivity t) {
        this.activity = t;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) {
            return;
        }

        if (v == activity.emailRadio) {
            activity.hintText.setText("请输入注册时邮箱");
            // Email sets stage 2 and phone sets stage 1; the hint text is the only visible change.
            activity.stage = 2;
        } else if (v == activity.phoneRadio) {
            activity.hintText.setText("请输入注册时手机号");
            activity.stage = 1;
        } else if (v == activity.submitButton) {
            // 取草稿进行校验
            activity.draftPhone = activity.phoneInput.getText().toString();

            // Rejects null, empty and whitespace-only input; for example, three spaces trim to
            // length 0, so it is the trim test that refuses blank text.
            if (activity.draftPhone == null || activity.draftPhone == "" || activity.draftPhone.trim().length() <= 0) {
                Toast.makeText(activity.context, "请输入邮箱或者手机号", 1000).show();
            } else {
                // The code is read only after the recipient check passes, so draftCode keeps its
                // previous value when that check fails.
                activity.draftCode = activity.codeInput.getText().toString();

                if (activity.draftCode == null || activity.draftCode == "" || activity.draftCode.trim().length() <= 0) {
                    Toast.makeText(activity.context, "请输入验证码", 1000).show();
                } else {
                    activity.progressDialog.setMessage("正在校验验证码，请稍候.....");
                    // The show call is guarded so that a dialog still open from an earlier request
                    // is reused instead of being shown again.
                    if (!activity.progressDialog.isShowing()) {
                        activity.progressDialog.show();
                    }

                    // Starts the activity's timeoutTask runnable on a fresh thread, so each
                    // accepted tap starts a new one.
                    Thread t1 = new Thread(activity.timeoutTask);
                    t1.start();
                }
            }
        } else if (v == activity.getCodeButton) {
            activity.draftPhone = activity.phoneInput.getText().toString();
            if (activity.draftPhone == null || activity.draftPhone == "" || activity.draftPhone.trim().length() <= 0) {
                Toast.makeText(activity.context, "请输入邮箱或者手机号", 1000).show();
            } else {
                // Resets countdown to maxCountdown before startCountdown, so ticks count down from
                // the full value. The button stays unclickable until FindPasswordHandler sees
                // countdown reach 0 or a failed code request (message 2 with a non-zero status, or
                // message 3).
                activity.countdown = activity.maxCountdown;
                activity.countdownText.setText("60s后重新单击重新获取");
                activity.getCodeButton.setClickable(false);
                activity.startCountdown();
                activity.progressDialog.setMessage("正在获取验证码，请稍候.....");
                if (!activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }

                // Starts countdownTask on its own thread after the dialog is up.
                Thread t2 = new Thread(activity.countdownTask);
                t2.start();
            }
        }
    }
}
