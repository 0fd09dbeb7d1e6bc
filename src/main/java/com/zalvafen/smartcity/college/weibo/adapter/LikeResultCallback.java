/*
 * Handles the result of a like request for the post list. Status 1 shows a success toast, copies
 * the returned count into every matching item and redraws. Status -3 shows an already-liked toast.
 * Other statuses are ignored.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.Toast;

import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

import java.util.Map;

class LikeResultCallback implements OnResultListener {
	
	final CollegeWeiboListAdapter adapter;
	
	LikeResultCallback(CollegeWeiboListAdapter a) {
		adapter = a;
	}
	
	@Override
	public void onResult(Map params, int status) {
		if (status == 1) {
			Toast.makeText(adapter.context, "操作成功！", 1000).show();
			// params must carry "id" and "count"; a missing key makes toString throw
			// NullPointerException.
			long id = Long.parseLong(params.get("id").toString());
			for (int i = 0; i < adapter.items.size(); ++i) {
				WeiboItem item = (WeiboItem)adapter.items.get(i);
				// Every item with this id is updated, not just the first.
				if (item.id == id) {
					item.likeCount = Integer.parseInt(params.get("count").toString());
				}
			}
			adapter.adapter.notifyDataSetChanged();
		} else if (status == -3) {
			Toast.makeText(adapter.context, "已赞！", 1000).show();
		}
	}

}
