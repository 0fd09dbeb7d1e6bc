/*
 * Closes the comment management screen on a tap and fades it out with an alpha animation. Taps
 * that the inherited isRepeatedTap check flags are ignored.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class CloseClickListener extends StatusClickListener {
	final RightMenuUserCommentManagement outer;

	CloseClickListener(RightMenuUserCommentManagement act) {
		super();
		outer = act;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			outer.finish();
			outer.overridePendingTransition(0, R.anim.alpha_out);
		}
	}
};
