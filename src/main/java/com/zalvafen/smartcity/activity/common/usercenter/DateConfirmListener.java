/*
 * Handles the birthday dialog's confirm button. When pendingValue holds a date that differs from
 * the activity's birthday, it writes that date into the fourth personal-info row and starts the
 * activity's refreshTask on a new thread. The dialog is dismissed in every case.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.zalvafen.smartcity.utils.LogUtil;

import java.util.Map;

class DateConfirmListener implements DialogInterface.OnClickListener 		//监听生日确定事件
{
	final UserCenterDetailInfoActivity activity;
	private final DatePicker datePicker;
	
	DateConfirmListener(UserCenterDetailInfoActivity activity, DatePicker datePicker) {
		this.activity = activity;
		this.datePicker = datePicker;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LogUtil.log("UserDetailActivity", "执行一次");
		// Clearing focus first commits any value still being edited in the picker before
		// pendingValue is read.
		datePicker.clearFocus();
		// The size check guards the get(3) below, since the birthday is the fourth row; a missing
		// list or one of any other length changes nothing.
		if (activity.personalInfoData != null && activity.personalInfoData.size() == 4) {
			// birthday is dereferenced here, so it must be non-null; an empty pendingValue is
			// skipped.
			if (!activity.birthday.equals(activity.pendingValue) && !TextUtils.isEmpty(activity.pendingValue)) {
				Map<String, Object> birthMap = (Map<String, Object>) activity.personalInfoData.get(3);
				birthMap.put("value", activity.pendingValue);
				new Thread(activity.refreshTask).start();
			}
		}
		dialog.dismiss();
	}

}
