/*
 * Fetches up to 10 comments from fragment.lastId on a worker thread for a pull-to-refresh.
 * refreshNews sets lastId from the first item and starts this task, and MessageHandler case 5
 * replaces the list contents with a non-empty result.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;
import java.util.List;

class RefreshTask implements Runnable {
	
	final CommentListFragment fragment;
	
	RefreshTask(CommentListFragment fragment){
		this.fragment = fragment;
	}

	public void run() {
		// Whatever getCommentList returns is posted as what 5, null as an empty list. Only an
		// exception sends what 4.
		try {
			UserSession session = UserSession.getInstance();
			
			CommentApi api = CommentApi.getInstance();
			List commentList = api.getCommentList(session.getToken(),
					fragment.lastId, 10);

			Message message = fragment.handler.obtainMessage();
			message.what = 5;
			message.obj = commentList != null ? commentList : new ArrayList();
			fragment.handler.sendMessage(message);
		} catch (Exception exception) {
			fragment.handler.sendEmptyMessage(4);
		}
	}
}
