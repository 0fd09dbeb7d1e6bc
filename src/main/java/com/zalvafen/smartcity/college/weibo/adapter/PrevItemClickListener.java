/*
 * When an entry in the "my previous posts" list is tapped, it opens the detail screen for that
 * post and its group's date, expecting a result with request code 98. It then clears the post's
 * new flag and redraws the list so the marker disappears.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboMyPrevActivity;
import com.zalvafen.smartcity.college.weibo.model.WeiboGroup;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

class PrevItemClickListener implements View.OnClickListener {
	
	final WeiboGroupAdapter adapter;
	
	PrevItemClickListener(WeiboGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void onClick(View view) {
		// The tag is the ItemPosition set in WeiboGroupAdapter.bindImages.
		ItemPosition pos = (ItemPosition)view.getTag();
		WeiboItem item = (WeiboItem)((WeiboGroup)this.adapter.items.get(pos.groupPosition)).items.get(pos.childPosition);
		Intent it = new Intent();
		it.setClass(this.adapter.context, CollegeWeiboMyPrevActivity.class);
		it.putExtra("item", item);
		// The context must be an Activity for the cast on the next line to work.
		it.putExtra("date", ((WeiboGroup) this.adapter.items.get(pos.groupPosition)).date);
		((Activity) this.adapter.context).startActivityForResult(it, 98);
		// The flag is cleared after launching, and notifyDataSetChanged rebinds the rows so the
		// check badge is hidden.
		item.isNew = false;
		adapter.adapterRef.notifyDataSetChanged();
	}

}
