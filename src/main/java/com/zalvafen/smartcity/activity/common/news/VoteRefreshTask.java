/*
 * Redraws the vote bars at density only when votes is non-empty and the grid holds exactly one
 * child view per vote.
 */
package com.zalvafen.smartcity.activity.common.news;

class VoteRefreshTask implements Runnable{
	final NewsVoteActivity td;
	VoteRefreshTask( NewsVoteActivity newsVoteActivity ) {
		td = newsVoteActivity;
	}
	@Override
	public void run() {
		if( td.votes != null && td.votes.length > 0 && td.gridView != null ){
			if( td.votes.length == td.gridView.getChildCount() ) {
				td.updateBars( td.density );
			}
		}
	}
}
