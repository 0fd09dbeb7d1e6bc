/*
 * Worker-thread job that fetches the first page of the user's own comments for NewsListFragment.
 * It posts code 0 with the list, or code 1 when the result is null or the call throws.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;

// 初始加载面板任务
class FragmentInitialLoadTask implements Runnable {
	final NewsListFragment outer;

	FragmentInitialLoadTask(NewsListFragment frag) {
		outer = frag;
	}

	@Override
	public void run() {
		try {
			UserSession userSession = UserSession.getInstance();
			// Asks for ten rows, the same as the fragment's pageSize, so bindList can spot a short
			// final page.
			List news = CommentApi.getInstance().getMyComments(
					userSession.getUserId(), outer.offsetId, 10);
			if (news == null) {
				outer.handler.sendEmptyMessage(1);
			} else {
				Message msg = outer.handler.obtainMessage();
				msg.what = 0;
				msg.obj = news;
				outer.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			outer.handler.sendEmptyMessage(1);
		}
	}
}
