/*
 * Click handling for the login screen. It reads the credentials into the activity's userName and
 * password fields, which LoginHandler later reuses to save the login info. The register and
 * find-password screens are started for result with request code 0 and carry the landscape flag
 * along. Besides the inherited repeat check, the login, register and forgot buttons also consult
 * ClickGuard, so a tap on them must pass both checks.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Routes taps on the login screen: loginButton starts login, registerButton opens registration,
 * and forgotButton opens find-password.
 */
class LoginClickListener extends StatusClickListener {

    final UserCenterLoginZHHBActivity activity;

    LoginClickListener(final UserCenterLoginZHHBActivity t) {
      this.activity = t;
    }

    @Override
    public void onClick(View v) {
      if (super.isRepeatedTap()) {
        return;
      }

      Intent intent;
      // The logo closes the screen through a cast of context to Activity, so context has to be an
      // Activity or the cast throws.
      if (v == activity.logoView) {
        ((Activity) activity.context).finish();
        activity.overridePendingTransition(0, R.anim.push_right_out);
      } else if (v == activity.loginButton) {
        // A second, static repeat check; the tap returns here if ClickGuard flags it, even when
        // the inherited check passed.
        if (ClickGuard.isRepeatedTap()) {
          return;
        }

        activity.userName = activity.userNameEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();
        // Blank checks: text such as two spaces trims to length 0 and is rejected. The username is
        // checked first, so only one toast shows.
        if (activity.userName != null && activity.userName != "" && activity.userName.trim().length() > 0) {
          if (activity.password != null && activity.password != "" && activity.password.trim().length() > 0) {
           // 将登录名称保存在Preference中
            PreferenceStore.getInstance(activity.context).putString(activity.lastLoginNameKey, activity.userName);

            // The name is already stored under lastLoginNameKey at this point, so it is kept even
            // if the login then fails.
            if (!activity.progressDialog.isShowing()) {
              activity.progressDialog.show();
            }
            // Each accepted tap starts a new thread running the same activity.loginRunnable
            // instance.
            Thread t1 = new Thread(activity.loginRunnable);
            t1.start();
          } else {
            Toast.makeText(activity.context, "用户密码不能未空！", 1000).show();
          }
        } else {
          Toast.makeText(activity.context, "用户名不能未空！", 1000).show();
        }
      } else if (v == activity.registerButton) {
        if (ClickGuard.isRepeatedTap()) {
          return;
        }

        intent = new Intent();
        intent.setClass(activity.context, UserCenterRegisterActivity.class);
        intent.putExtra("landscape", activity.landscape);
        activity.startActivityForResult(intent, 0);
        // Enters from the right and exits to the left, the reverse of the push_right_out used when
        // these screens close.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      } else if (v == activity.forgotButton) {
        if (ClickGuard.isRepeatedTap()) {
          return;
        }

        intent = new Intent();
        intent.setClass(activity.context, UserCenterFindPasswordActivity.class);
        intent.putExtra("landscape", activity.landscape);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      }
    }
}
