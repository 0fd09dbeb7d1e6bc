package com.zalvafen.smartcity.activity.common.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Submit: ends the activity with its result, acting only when isLoggedIn() returns false.
 */
class VoteSubmitClickListener extends StatusClickListener {
	final NewsVoteActivity td;
	VoteSubmitClickListener( NewsVoteActivity newsVoteActivity ) {
		td = newsVoteActivity;
	}
	@Override
	public void onClick(View v) {
		if( !super.isLoggedIn() ) {
			td.finishWithResult();
		}
	}
}
