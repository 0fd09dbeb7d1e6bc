package com.zalvafen.smartcity.college.group.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;

/**
 * 创建圈子的结果：成功后上传选好的图片（带新圈子的 id），上传结束时 GroupCreateSubmitListener 关闭页面；
 * 失败时恢复表单。
 */
final class GroupApi extends ListLoadCallback {

	final GroupCreateActivity activity;

	GroupApi(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupResult(Group group, int result) {
		if (result == 1) {
			group.category = group.tag;
			activity.currentGroup = group;
			activity.picUploadControl.upload(group.id);
		} else {
			activity.loadingDialog.dismiss();
			activity.enableInputs();
			Toast.makeText(activity.getApplicationContext(), R.string.group_create_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
