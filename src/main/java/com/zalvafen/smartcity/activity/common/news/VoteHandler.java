/*
 * Applies the outcome of VoteSubmitTask: what 0 bumps the local count and redraws the bars, and
 * what 1 shows a failure toast.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VoteHandler extends Handler {
	final NewsVoteActivity td;
	VoteHandler( NewsVoteActivity newsVoteActivity ) {
		td = newsVoteActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Once isVoteDone is true, every message is dropped.
		if( !td.isVoteDone ) {
			switch( msg.what ) {
			case 0:
				// 表态添加成功
				if( td.votes != null ) {
					// Only the chosen option's local count rises by one: votes [3,5] with
					// selectedIndex 1 becomes [3,6] before the bars are redrawn.
					td.votes[td.selectedIndex] += 1;
					td.updateBars( td.density );
					Toast.makeText( td.context, "表态成功！" , Toast.LENGTH_SHORT ).show();
				}
				break;
			case 1:
				Toast.makeText( td.context, "表态失败！" , Toast.LENGTH_SHORT ).show();
				break;
			}
		}
	}
}
