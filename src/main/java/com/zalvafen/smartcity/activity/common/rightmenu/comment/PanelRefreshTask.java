package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches ten replies from outer.lastId and posts message 5 with whatever the call returns, null as
 * an empty list. Any exception posts message 4.
 */
class PanelRefreshTask implements Runnable {
	final NewsListFragment2 outer;

	PanelRefreshTask(NewsListFragment2 frag) {
		outer = frag;
	}

	@Override
	public void run() {
		try {
			UserSession userSession = UserSession.getInstance();
			List news = CommentApi.getInstance().getRepliesToMe(
					userSession.getUserId(), outer.lastId, 10);
			Message msg = outer.handler.obtainMessage();
			msg.what = 5;
			msg.obj = news != null ? news : new ArrayList();
			outer.handler.sendMessage(msg);
		} catch (Exception e) {
			outer.handler.sendEmptyMessage(4);
		}
	}
}
