/*
 * Back-button handler for the find-password screen; it finishes the activity and plays
 * push_right_out on exit with no enter animation.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Closes the find-password screen unless the isRepeatedTap() check returns true.
 */
class FindPasswordBackClickListener extends StatusClickListener {

    final UserCenterFindPasswordActivity activity;

    FindPasswordBackClickListener(final UserCenterFindPasswordActivity t) {
      this.activity = t;
    }

    @Override
    public void onClick(View v) {
      if (super.isRepeatedTap()) {
        return;
      }
      activity.finish();
      // Called after finish so the transition applies to this closing screen, the reverse of the
      // in_from_right entry used when it opened.
      activity.overridePendingTransition(0, R.anim.push_right_out);
    }
}
