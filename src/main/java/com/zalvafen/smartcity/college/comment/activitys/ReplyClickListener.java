/*
 * Handles taps on a reply view. The adapter stores the comment position and the reply index in two
 * tags, from which this finds the reply's text and id. It sets replyType 2, opens the comment menu
 * at a computed height and snapshots the reply's container into the share bitmap.
 */
package com.zalvafen.smartcity.college.comment.activitys;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Comment;

class ReplyClickListener implements View.OnClickListener {

	final CommentListActivity activity;

	ReplyClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int pos = Integer.parseInt(v.getTag(R.id.tag_comment_index)
				.toString());
		if (pos != -1) {
			activity.hideInput();
			int fvip=activity.listView.getRefreshableView().getFirstVisiblePosition();  //获取第一个可见的项的索引
			// Same conversion as for comment rows: adapter position minus (first visible minus
			// header count) gives the visible child index.
			int childIndex=pos-(fvip-activity.listView.getRefreshableView().getHeaderViewsCount());
			View row=activity.listView.getRefreshableView().getChildAt(childIndex); 
            RelativeLayout layout = (RelativeLayout)row.findViewById(R.id.comment_top_layout);
		    int lineheight = v.findViewById(R.id.comment_reply_line_layout).getHeight();
			int rowTop = row.getTop();			 
			// E.g. a 120-pixel header, row top 300 and a hidden line layout of height 0 give 120 +
			// 300 + 20 + 0 = 440.
			int top = layout.getHeight()+rowTop+20+lineheight;// 菜单显示的纵向位置
			int reply_index = Integer.parseInt(v.getTag(R.id.tag_reply_index)
					.toString());
			 activity.copiedText = ((Comment) activity.adapter.getComment(pos).replies
				  .get(reply_index)).content;
			 activity.replyToId = ((Comment) activity.adapter.getComment(pos).replies
					  .get(reply_index)).id;
			 activity.replyType = 2;
			activity.showCommentMenu(pos,top);
			 View parent = (View)v.getParent().getParent();
		     activity.shareBitmap = Bitmap.createBitmap(200, 200,
		     Bitmap.Config.ARGB_8888);
		     Canvas canvas = new Canvas(activity.shareBitmap);
		     parent.draw(canvas);
		}
	}
}
