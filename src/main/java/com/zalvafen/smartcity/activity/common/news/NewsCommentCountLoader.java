package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import java.util.HashMap;

import com.zalvafen.smartcity.api.CommentApi;

/**
 * Submits the comment off the UI thread. It posts 6 on a null result, a status other than 1 or an
 * exception, and otherwise posts 7 with the new comment count in arg1.
 */
class NewsCommentCountLoader implements Runnable {
	final NewsDetailActivity activity;

	NewsCommentCountLoader(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			HashMap feelingResult = CommentApi.getInstance()
					.submitComment(this.activity.newsType,
							this.activity.newsId, this.activity.newsTitle,
							this.activity.commentText, this.activity.userId,
							this.activity.userPoints);
			if (feelingResult == null) {
				this.activity.uiHandler.sendEmptyMessage(6);
			}

			else if (Integer.parseInt(feelingResult.get("status").toString()) != 1) {
				this.activity.uiHandler.sendEmptyMessage(6);
			} else {
				int i = Integer.parseInt(feelingResult.get("count").toString());
				Message localMessage1 = this.activity.uiHandler.obtainMessage();
				localMessage1.what = 7;
				localMessage1.arg1 = i;
				this.activity.uiHandler.sendMessage(localMessage1);
			}
		} catch (Exception localException) {
			// After an exception the failure message is posted; its handler re-enables the send button.
			this.activity.uiHandler.sendEmptyMessage(6);
		}
	}
}
