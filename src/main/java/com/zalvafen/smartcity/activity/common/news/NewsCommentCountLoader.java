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
							this.activity.uid);
			if (feelingResult == null) {
				this.activity.uiHandler.sendEmptyMessage(6);
			}

			else if (Integer.parseInt(feelingResult.get("status").toString()) != 1) {
				this.activity.uiHandler.sendEmptyMessage(6);
			} else {
				int count = Integer.parseInt(feelingResult.get("count").toString());
				Message message = this.activity.uiHandler.obtainMessage();
				message.what = 7;
				message.arg1 = count;
				this.activity.uiHandler.sendMessage(message);
			}
		} catch (Exception localException) {
			// After an exception the failure message is posted; its handler re-enables the send button.
			this.activity.uiHandler.sendEmptyMessage(6);
		}
	}
}
