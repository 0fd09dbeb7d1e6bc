package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;

/**
 * Runs on a worker thread and fetches ten replies starting from outer.lastId. A null result or any
 * exception posts message 2. loading is cleared here after either message is sent.
 */
class PanelLoadMoreTask implements Runnable {
	final NewsListFragment2 outer;

	PanelLoadMoreTask(NewsListFragment2 frag) {
		outer = frag;
	}

	@Override
	public void run() {
		try {
			UserSession userSession = UserSession.getInstance();
			List news = CommentApi.getInstance().getRepliesToMe(
					userSession.getUserId(), outer.lastId, 10);
			if (news == null) {
				outer.handler.sendEmptyMessage(2);
				outer.loading = false;
			} else {
				Message msg = outer.handler.obtainMessage();
				msg.what = 3;
				msg.obj = news;
				outer.handler.sendMessage(msg);
				outer.loading = false;
			}
		} catch (Exception e) {
			outer.handler.sendEmptyMessage(2);
			outer.loading = false;
		}
	}

}
