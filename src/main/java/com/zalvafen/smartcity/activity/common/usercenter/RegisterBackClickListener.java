/*
 * Back-button handler for the register screen; it finishes the activity and plays push_right_out
 * with no enter animation, like the find-password back listener.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Closes the register screen unless the isRepeatedTap() check returns true.
 */
class RegisterBackClickListener extends StatusClickListener {

    final UserCenterRegisterActivity activity;

    RegisterBackClickListener(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

    @Override
    public void onClick(View v) {
    	if (super.isRepeatedTap()) {
    		return;
    	}
    	
      // 退出操作
      activity.finish();
      // Called after finish so the exit animation applies to the closing screen.
      activity.overridePendingTransition(0, R.anim.push_right_out);
    }
}
