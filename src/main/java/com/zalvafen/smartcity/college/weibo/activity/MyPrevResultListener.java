package com.zalvafen.smartcity.college.weibo.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;

import java.util.Map;

/**
 * 删除的结果：成功时把帖子 id（"id"）交回列表并关闭
 */
class MyPrevResultListener implements OnResultListener {

	final CollegeWeiboMyPrevActivity activity;

	MyPrevResultListener(CollegeWeiboMyPrevActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Map result, int code) {
		if (code == 1) {
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("id", activity.weiboItem.id));
			activity.finish();
		} else {
			Toast.makeText(activity, "删除失败，请重试", Toast.LENGTH_SHORT).show();
			activity.actionButton.setEnabled(true);
		}
	}
}
