/*
 * Posts the selected feeling on a background thread and reports to VoteHandler with what 0 on
 * success or what 1 on failure.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;

class VoteSubmitTask implements Runnable {
	final NewsVoteActivity td;
	VoteSubmitTask( NewsVoteActivity newsVoteActivity ) {
		td = newsVoteActivity;
	}
	@Override
	public void run() {
		// The value sent is one-based: selectedIndex 0 is sent as 1.
		boolean success = NewsApi.getInstance().postArticleFeeling( td.contentId, td.selectedIndex + 1 );
		// canVote is set back to true before either result is posted.
		td.canVote = true;
		if( !success ) {
			Message msg = td.handler.obtainMessage();
			msg.what = 1;
			td.handler.sendMessage(msg);
		} else {
			Message msg = td.handler.obtainMessage();
			msg.what = 0;
			td.handler.sendMessage(msg);
		}
	}
}
