package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;

class LoadMoreTask implements Runnable {
	final CommentListFragment fragment;
	LoadMoreTask(CommentListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		// Runs off the main thread and reports only through the handler. A page goes out as what 3,
		// null or an exception sends what 2; either way loading is cleared.
		try {
			UserSession session = UserSession.getInstance();
			CommentApi api = CommentApi.getInstance();
			// 10 matches pageSize in the fragment.
			List commentList = api.getCommentList(session.getToken(),
					fragment.lastId, 10);
			if (commentList == null) {
				fragment.handler.sendEmptyMessage(2);
				fragment.loading = false;
			} else {
				Message message = fragment.handler.obtainMessage();
				message.what = 3;
				message.obj = commentList;
				fragment.handler.sendMessage(message);
				fragment.loading = false;
			}
		} catch (Exception exception) {
			fragment.handler.sendEmptyMessage(2);
			fragment.loading = false;
		}

	}
}
