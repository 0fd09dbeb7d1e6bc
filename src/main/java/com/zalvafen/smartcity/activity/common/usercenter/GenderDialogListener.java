/*
 * Handles a pick in the gender dialog by storing its index in activity.requestCode. When that
 * index differs from enrollmentYear, it sets the second personal-info row to "男" for 0 or "女"
 * otherwise, refreshes the list and starts syncTask on a new thread. The dialog closes either way.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.DialogInterface;

import java.util.Map;

class GenderDialogListener implements DialogInterface.OnClickListener 		//监听性别选择框
{
	final DetailItemClickListener listener;

	GenderDialogListener(DetailItemClickListener listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// requestCode is written even when the pick is unchanged. UpdateResultHandler's case 2
		// copies it into enrollmentYear once the server confirms.
		listener.activity.requestCode = item;
		if (listener.activity.requestCode != listener.activity.enrollmentYear) {
			Map<String, Object> genderMap = (Map<String, Object>) listener.activity.personalInfoData.get(1);
			genderMap.put("value", listener.activity.requestCode == 0 ? "男" : "女");
			listener.activity.personalInfoAdapter.notifyDataSetChanged();
			new Thread(listener.activity.syncTask).start();
		}
		dialog.dismiss();
	}
	
}
