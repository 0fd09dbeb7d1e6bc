/*
 * Loads the first batch of normal comments on a background thread and posts the list as what 3. It
 * posts what 2 instead on null data, on a missing comment_list, or on any exception.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;

import java.util.HashMap;
import java.util.List;

class CommentLoadTask implements Runnable {
	final NewsCommentActivity td;
	
	CommentLoadTask( NewsCommentActivity newsCommentActivity ) {
		td = newsCommentActivity;
	}

	@Override
	public void run() {
		try {
			// The third argument is fixed at 0 for this load, and pageLimit is passed as the last
			// argument.
			HashMap<String,Object> commentData = CommentApi.getInstance().getNormalComments( td.contentType, td.contentId, 0 , td.userStatus , td.pageLimit );
			if( commentData == null ) {
				td.handler.sendEmptyMessage(2);
			} else {
				if( commentData.get("comment_list") == null ) {
					td.handler.sendEmptyMessage(2);
				} else {
					List<HashMap<String,Object>> comments = (List<HashMap<String, Object>>) commentData.get("comment_list");
					int status = Integer.parseInt( commentData.get("comment_status").toString() );
					// commentAddCount changes only when comment_status is 0. A comment_count of 12
					// sets it to 12, while -1 keeps the previous value.
					if( status == 0 ) {
						td.commentAddCount = Integer.parseInt( commentData.get("comment_count").toString() ) == -1 ? td.commentAddCount : Integer.parseInt( commentData.get("comment_count").toString() );
					}
					Message msg = td.handler.obtainMessage();
					msg.what = 3;
					msg.obj = comments;
					td.handler.sendMessage(msg);
					// loadingFlag is cleared only on this success path; the paths that post what 2
					// leave it as it was.
					td.loadingFlag = false;
				}
			}
		} catch (Exception e) {
			td.handler.sendEmptyMessage(2);
		}
	}
}
