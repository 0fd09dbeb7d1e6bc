/*
 * Fetches up to 10 comments on a worker thread using the session token and fragment.lastId, and
 * posts the list as what 0. A null list or an exception sends what 1, which shows the error
 * layout.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;

class InitialLoadTask implements Runnable {
	
	final CommentListFragment fragment;
	
	InitialLoadTask(CommentListFragment fragment){
		this.fragment = fragment;
	}
	public void run() {
		try {
			UserSession session = UserSession.getInstance();
			
			CommentApi api = CommentApi.getInstance();
			List commentList = api.getCommentList(session.getToken(),
					fragment.lastId, 10);

			if (commentList == null) {
				fragment.handler.sendEmptyMessage(1);
			} else {
				Message message = fragment.handler.obtainMessage();
				message.what = 0;
				message.obj = commentList;
				fragment.handler.sendMessage(message);
			}

		} catch (Exception exception) {
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
