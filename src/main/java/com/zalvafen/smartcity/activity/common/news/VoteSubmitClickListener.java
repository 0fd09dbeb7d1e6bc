package com.zalvafen.smartcity.activity.common.news;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Submit: ends the activity with its result, acting only when isRepeatedTap() returns false.
 */
class VoteSubmitClickListener extends StatusClickListener {
	final NewsVoteActivity td;
	VoteSubmitClickListener( NewsVoteActivity newsVoteActivity ) {
		td = newsVoteActivity;
	}
	@Override
	public void onClick(View v) {
		if( !super.isRepeatedTap() ) {
			td.finishWithResult();
		}
	}
}
