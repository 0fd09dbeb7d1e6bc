/*
 * Receives the outcome of a like request and reports it in a toast. On success it also writes the
 * returned like count back into the adapter's list.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.Toast;

import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;

import java.util.Map;

class OperationResultCallback implements OnResultListener {

	final WeiboListAdapter owner;

	OperationResultCallback(WeiboListAdapter owner) {

		this.owner = owner;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onResult(Map messageResult, int errorCode) {
		// Code 1 means success and -3 means already liked. Any other code shows the retry message.
		if (errorCode == 1) {
			// With no result map, the count is left unchanged but the success toast still shows.
			if (messageResult != null) {
				Object weiboId = messageResult.get("id");
				Object count = messageResult.get("count");
				owner.updateLikeCount(
						Long.parseLong(weiboId.toString()), 
						Integer.parseInt(count.toString()));
			}
			Toast.makeText(
					owner.context,
					"操作成功",
					1000).show();
		} else if (errorCode == -3) {
			Toast.makeText(
					owner.context,
					"已赞！",
					1000).show();
		} else {
			
			Toast.makeText(
					owner.context,
					"操作失败，请重试",
					1000).show();
		}
	}
}
