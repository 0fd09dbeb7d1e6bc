package com.zalvafen.smartcity.college.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;

/**
 * 编辑页面：保存成功后通知列表刷新，再上传新选的照片（最后一张处理完毕时关闭页面）；
 * 失败时恢复编辑。
 */
class ActivityEditCallback extends ActionResultCallback {

	final ActivitiesEditActivity activity;

	ActivityEditCallback(ActivitiesEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitiesSaved(Activities activities, int result) {
		if (result == 1) {
			Toast.makeText(activity.getApplicationContext(), R.string.detail_success, Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("_activities", activities));
			activity.sendBroadcast(new Intent("android.receiver.action.activities_edit").putExtra("_activities", activities));
			activity.picUploadView.startUploads();
		} else {
			activity.progressDialog.dismiss();
			activity.enableEditing();
			Toast.makeText(activity.getApplicationContext(), R.string.detail_error, Toast.LENGTH_SHORT).show();
		}
	}
}
