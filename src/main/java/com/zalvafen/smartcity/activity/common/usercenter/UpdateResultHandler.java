/*
 * Receives results posted by the detail activity's background tasks and branches on msg.what.
 * Message 0 completes a birthday update, 2 a gender update, 1 reports an exception and 3 reports a
 * true or false outcome. Messages 0 and 2 expect a HashMap with a "status" entry. On success the
 * new value is copied into UserSession and the activity's fields, then announced through
 * SmartCityBackService.sendEvent.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;

import java.util.HashMap;

class UpdateResultHandler extends Handler 		//处理用户信息更新结果
{
	final UserCenterDetailInfoActivity activity;
	
	UpdateResultHandler(UserCenterDetailInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("ShowToast") @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			//修改生日
			HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
			// A null result and a status of 0 show the same failure toast and leave birthday
			// unchanged; any nonzero status counts as success.
			if (result == null) {
				Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
				break;
			}
			// "status" must be present and parse as an int, or this line throws.
			int status = Integer.parseInt(result.get("status").toString());
			if (status == 0) {
				Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
				break;
			}
			// DateConfirmListener has already put pendingValue into the list row, so this refresh
			// only shows it. Updating birthday afterwards makes later confirms compare against the
			// new date.
			activity.personalInfoAdapter.notifyDataSetChanged();
			UserSession.getInstance().setBirthday(activity.pendingValue);
			activity.birthday = activity.pendingValue;
			Toast.makeText(activity.context, "更新成功！", 1000).show();
			// The new date string is sent with event code 20005.
			SmartCityBackService.sendEvent(activity.context, 20005, activity.pendingValue);
			break;
		case 1:
			//有异常
			Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
			break;
		case 2:
			//修改性别
			HashMap<String, Object> result2 = (HashMap<String, Object>) msg.obj;
			if (result2 == null) {
				Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
				break;
			}
			int status2 = Integer.parseInt(result2.get("status").toString());
			if (status2 == 0) {
				Toast.makeText(activity.context, "更新失败，请重试！", 1000).show();
				break;
			}
			// On success the picked index becomes both the session gender and enrollmentYear. The
			// next gender dialog therefore preselects it, and GenderDialogListener compares
			// against it.
			UserSession.getInstance().setGender(activity.requestCode);
			activity.enrollmentYear = activity.requestCode;
			Toast.makeText(activity.context, "更新成功！", 1000).show();
			SmartCityBackService.sendEvent(activity.context, 20004, String.valueOf(activity.requestCode));
			break;
		case 3:
			//修改结果
			Boolean r = Boolean.valueOf(Boolean.parseBoolean(msg.obj.toString()));
			if(r.booleanValue()) {
				Toast.makeText(activity.context, "修改成功", 1000).show();
			} else {
				Toast.makeText(activity.context, "修改失败", 1000).show();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
