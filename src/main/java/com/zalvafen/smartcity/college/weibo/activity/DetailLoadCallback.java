/*
 * Handles the result of loading a single post for the detail screen: on code 1 with a list, the
 * first item becomes the activity's post and its views are filled through initData.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

import java.util.List;

class DetailLoadCallback implements CommentLoadCallback{
	
	final CollegeWeiboDetailActivity detailActivity;
	
	DetailLoadCallback(CollegeWeiboDetailActivity detailActivity){
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onResult(List list, int base) {
		// Only the first element is used; the list must not be empty when base is 1.
		if(base == 1 && list != null){
			detailActivity.weiboItem = (WeiboItem)list.get(0);
			detailActivity.initData();
		}
	}
	
}
