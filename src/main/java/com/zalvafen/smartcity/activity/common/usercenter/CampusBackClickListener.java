package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 
 * 该类作用为：修改校区--返回按钮点击监听器
 * 
 */
class CampusBackClickListener extends StatusClickListener {
	final UserCenterDetailInfoEditCampusActivity activity;

	CampusBackClickListener(UserCenterDetailInfoEditCampusActivity activity) {
		this.activity = activity;
	}

	/**
	 * Leaves without saving and does nothing while isRepeatedTap() returns true. The exit uses no
	 * enter animation and anim_rigth_out.
	 */
	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.finish(); // 结束
		activity.overridePendingTransition(0, R.anim.anim_rigth_out);
	}
}
