/*
 * Applies the server reply to a like on CollegeWeiboDetailActivity: code 1 updates the stored and
 * shown like count and calls sendUpdateBroadcast, -3 reports the post was already liked, and any
 * other code reports failure.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.widget.Toast;

import java.util.Map;

import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;

class LikeResultListener implements OnResultListener {
	final CollegeWeiboDetailActivity activity;

	LikeResultListener(CollegeWeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Map rus, int code) {
		if (code == 1) {
			// On success, rus must hold a "count" entry whose text parses as an int, e.g. "5",
			// which then shows as 赞    5; otherwise this line throws.
			activity.weiboItem.likeCount = Integer.parseInt(rus.get("count").toString());
			activity.likeCountView.setText("赞    " + String.valueOf(activity.weiboItem.likeCount));
			Toast.makeText(activity.context, "操作成功", 1000).show();
			activity.sendUpdateBroadcast();
		} else if (code == -3) {
			Toast.makeText(activity.context, "已赞！", 1000).show();
		} else {
			Toast.makeText(activity.context, "操作失败，请重试", 1000).show();
		}
	}
}
