/*
 * Routes taps on the school-info list by row position. Row 0 opens the college list with "reload"
 * true and request code 1. Rows 1 and 2 open the department and campus edit screens with request
 * code 2, each passing the current session value. Row 3 shows a four-option degree dialog whose
 * picks go to EducationDialogListener; other positions are ignored.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.activity.common.college.CollegeListActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

class EducationItemClickListener implements AdapterView.OnItemClickListener 			//选择学生信息
{
	final UserCenterDetailInfoActivity activity;
	
	EducationItemClickListener(UserCenterDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			//修改学校
			Intent collegeIntent = new Intent();
			collegeIntent.setClass(activity.context, CollegeListActivity.class);
			collegeIntent.putExtra("reload", true);
			// Request code 1 sets the college result apart from the department and campus edits,
			// which use 2.
			activity.startActivityForResult(collegeIntent, 1);
			break;
		case 1:
			//修改学院
			Intent departIntent = new Intent();
			departIntent.setClass(activity.context, UserCenterDetailInfoEditDepartActivity.class);
			departIntent.putExtra("user_college_depart", UserSession.getInstance().getDepart());
			// The session's current department is passed as "user_college_depart" so the edit
			// screen starts from it.
			activity.startActivityForResult(departIntent, 2);
			break;
		case 2:
			//修改校区
			Intent campusIntent = new Intent();
			campusIntent.setClass(activity.context, UserCenterDetailInfoEditCampusActivity.class);
			campusIntent.putExtra("user_college_campus", UserSession.getInstance().getCampus());
			// This shares request code 2 with the department screen, so the code alone does not
			// distinguish these two results.
			activity.startActivityForResult(campusIntent, 2);
			break;
		// The degree dialog preselects the index held in activity.enrollmentYear. Its four labels
		// are indexes 0 to 3, which EducationDialogListener turns into codes "1" to "4".
		case 3:
			//选择学历
			AlertDialog.Builder genderDialog = new AlertDialog.Builder(activity.context)
												.setTitle("学历")
												.setIcon(android.R.drawable.ic_dialog_info)
		  										.setSingleChoiceItems(new String[] { "专科", "本科", "硕士", "博士" }, activity.enrollmentYear, new EducationDialogListener(this))
		  										.setNegativeButton("取消", null);
			genderDialog.show();
			break;
		default:
			break;
		}
	}

}
