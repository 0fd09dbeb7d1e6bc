/*
 * Updates the join button after a join request. Result 1 leaves it disabled with the applied text
 * and a sent toast; other results restore the apply text and show a failure toast.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.R;

final class GroupJoinCallback extends ListLoadCallback {
	
	final GroupDetailActivity activity;
	
	GroupJoinCallback(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		// Re-enabled first so every non-success result leaves the button usable; only success
		// disables it again.
		activity.joinButton.setEnabled(true);
		switch (result) {
		case 1:
			activity.joinButton.setEnabled(false);
			activity.joinButton.setText(R.string.group_join_applied);
			Toast.makeText(
				activity.getApplicationContext(), 
				R.string.group_join_apply_sent,
				Toast.LENGTH_SHORT
			).show();
			return;
		default:
			activity.joinButton.setText(R.string.group_join_apply);
			Toast.makeText(
				activity.getApplicationContext(), 
				R.string.group_join_apply_failed,
				Toast.LENGTH_SHORT
			).show();
			return;
		}
	}
}
