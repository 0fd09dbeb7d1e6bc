/*
 * Handles taps on a comment row's header or time text. It reads the list position from the view
 * tag, hides the input bar and records the comment's text and id in the activity for copying and
 * replying. It then opens the comment menu at the row's top and snapshots the row into a 200x200
 * bitmap for sharing.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

class CommentItemClickListener implements View.OnClickListener {
	final CommentListActivity activity;

	CommentItemClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int pos = Integer.parseInt(v.getTag().toString());
		
		if (pos != -1) {
			activity.hideInput();
			int fvip=activity.listView.getRefreshableView().getFirstVisiblePosition();  //获取第一个可见的项的索引
			// Converts the adapter position to an index among the visible children; e.g. pos 7,
			// first visible 5 and one header give 7-(5-1)=3.
			int childIndex = pos - (fvip-activity.listView.getRefreshableView().getHeaderViewsCount());  
			View row = activity.listView.getRefreshableView().getChildAt(childIndex);
			int top = row.getTop();// 该项在列表中的顶部位置
			
			 activity.copiedText = activity.adapter.getComment(pos).content; 
			 activity.replyToId = activity.adapter.getComment(pos).id;
			 activity.replyType = 1;
			 activity.showCommentMenu(pos, top);
			 View parent = (View)v.getParent();
			 activity.shareBitmap = Bitmap.createBitmap(200, 200,
			 Bitmap.Config.ARGB_8888);
			 Canvas canvas = new Canvas(activity.shareBitmap);
			 parent.draw(canvas);
		}
	}
	
}
