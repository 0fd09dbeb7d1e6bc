/*
 * Calls the comment delete API off the main thread with the session token and fragment.deleteId,
 * then reports to the fragment's handler. It sends the response map as what 6, or what 7 when the
 * map is null or the call throws.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.HashMap;

class DeleteCommentTask implements Runnable {
	final CommentListFragment fragment;
	 DeleteCommentTask(CommentListFragment  fragment){
		 this.fragment = fragment;
	 }
	public void run() {
		try {
			UserSession session = UserSession.getInstance();
			CommentApi api = CommentApi.getInstance();
			HashMap map = api.deleteComment(session.getToken(),
					fragment.deleteId);
			if (map == null) {
				fragment.handler.sendEmptyMessage(7);
			} else {
				Message message = fragment.handler.obtainMessage();
				message.what = 6;
				message.obj = map;
				fragment.handler.sendMessage(message);
				fragment.loading = false;
			}
		} catch (Exception exception) {
			fragment.handler.sendEmptyMessage(7);
		}
	}
}
