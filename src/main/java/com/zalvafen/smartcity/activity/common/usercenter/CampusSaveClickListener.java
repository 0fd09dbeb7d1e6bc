/*
 * Reads the campus field into the activity's shared pendingValue. If it equals the original
 * campus, the screen closes at once; otherwise a CampusSaveThread sends the change, and the
 * activity's handler later reports the result.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 
 * 该类作用为：修改校区--保存按钮点击监听器
 * 
 */
class CampusSaveClickListener extends StatusClickListener {
	final UserCenterDetailInfoEditCampusActivity activity;

	CampusSaveClickListener(UserCenterDetailInfoEditCampusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.pendingValue = activity.campusEditText.getText().toString();
		// The comparison is exact, so adding only a trailing space still counts as a change and
		// starts a request.
		if (activity.campus.equals(activity.pendingValue)) {
			// 校区没更改，不用向服务器发请求
			activity.finish(); // 结束
			activity.overridePendingTransition(0, R.anim.anim_rigth_out);
		} else {
			// 校区有更改，向服务器发请求
			new CampusSaveThread(activity, activity.pendingValue).start();
		}
	}

}
