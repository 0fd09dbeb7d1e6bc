/*
 * Applies a pick from the degree dialog. Indexes 0 to 3 become codes "1" to "4", and only a code
 * different from the session's is acted on. The new code goes into UserSession and, through
 * formatDegree, into the fourth school-info row. The list is then refreshed and a
 * UserInfoSaveThread is started.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.DialogInterface;

import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.Map;

class EducationDialogListener implements DialogInterface.OnClickListener 		//监听学生修改信息的点击事件
{
	final EducationItemClickListener listener;
	
	EducationDialogListener(EducationItemClickListener listener) {
		this.listener = listener;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// For example, "本科" at index 1 gives code "2".
		String degree = String.valueOf(item + 1);
		UserSession userSession = UserSession.getInstance();
		if (!degree.equals(userSession.getEducation())) {
			userSession.setEducation(String.valueOf(item + 1));
			Map<String, Object> degreeMap = (Map<String, Object>) listener.activity.schoolInfoData.get(3);
			degreeMap.put("value", listener.activity.formatDegree(degree));
			listener.activity.schoolInfoAdapter.notifyDataSetChanged();
			new UserInfoSaveThread(listener.activity).start();
			// Dismissal happens only inside the change branch, so re-picking the current degree
			// leaves the dialog open until it is cancelled.
			dialog.dismiss();
		}
	}
	
}
