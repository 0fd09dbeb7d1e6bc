package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;

/**
 * Runs on a worker thread and fetches ten comments starting from outer.offsetId. A null result or
 * any exception posts message 2. loading is cleared here after a list or message 2 is sent.
 */
class FragmentLoadMoreTask implements Runnable {
	final NewsListFragment outer;

	FragmentLoadMoreTask(NewsListFragment frag) {
		outer = frag;
	}

	@Override
	public void run() {
		try {
			UserSession userSession = UserSession.getInstance();
			List news = CommentApi.getInstance().getMyComments(
					userSession.getUserId(), outer.offsetId, 10);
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
