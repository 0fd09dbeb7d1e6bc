/*
 * Routes taps on the personal-info list by row position. Rows 0 and 2 open the nickname and email
 * edit screens with request code 0. Row 1 shows a single-choice gender dialog whose picks go to
 * GenderDialogListener. Row 3 asks the activity for the birthday picker, and any other position
 * does nothing.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;

class DetailItemClickListener implements AdapterView.OnItemClickListener 		//跳转到学生详细信息页面
{
	final UserCenterDetailInfoActivity activity;
	
	DetailItemClickListener(UserCenterDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			//修改用户名
			UserSession userSession = UserSession.getInstance();
			// The current nickname from the UserSession singleton goes in the "user_name" extra so
			// the edit screen starts with it. The result returns to the activity under request
			// code 0.
			Intent intent = new Intent();
			intent.setClass(activity.context, UserCenterDetailInfoEditNameActivity.class);
			intent.putExtra("user_name", userSession.getNickname());
			activity.startActivityForResult(intent, 0);
			activity.overridePendingTransition(R.anim.option_open_enter, R.anim.option_no_leave);
			break;
		// The preselected item is activity.enrollmentYear, so index 0 checks "男" and 1 checks "女".
		// GenderDialogListener compares the new pick against the same field. Cancel only closes
		// the dialog.
		case 1:
			//选择性别
			AlertDialog.Builder genderDialog = new AlertDialog.Builder(activity.context)
												.setTitle("性别")
												.setIcon(android.R.drawable.ic_dialog_info)
		  										.setSingleChoiceItems(new String[] { "男", "女" }, activity.enrollmentYear, new GenderDialogListener(this))
		  										.setNegativeButton("取消", null);  
			genderDialog.show();
			break;
		case 2:
			//修改邮箱
			UserSession session = UserSession.getInstance();
			// Same pattern as the nickname row, with the session email in "user_email". It reuses
			// request code 0, so the code alone does not tell the two results apart.
			Intent emailIntent = new Intent();
			emailIntent.setClass(activity.context, UserCenterDetailInfoEditEmailActivity.class);
			emailIntent.putExtra("user_email", session.getEmail());
			activity.startActivityForResult(emailIntent, 0);
			activity.overridePendingTransition(R.anim.option_open_enter, R.anim.option_no_leave);
			break;
		// The argument 1 is handed unchanged to showBirthdayPicker.
		case 3:
			//选择生日
			activity.showBirthdayPicker(1);
			break;
		default:
			break;
		}
	}

}
