package com.zalvafen.smartcity.college.group.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;

final class GroupJoinCallback extends ListLoadCallback {
	
	final GroupDetailActivity activity;
	
	GroupJoinCallback(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		// The button is re-enabled first so a failure leaves it usable. Success disables it again,
		// so a second join cannot be sent.
		activity.joinButton.setEnabled(true);
		switch (result) {
		case 1:
			activity.joinButton.setEnabled(false);
			activity.joinButton.setText(2131230848);
			Toast.makeText(
				activity.getApplicationContext(), 
				2131230856,
				Toast.LENGTH_SHORT
			).show();
			return;
		default:
			activity.joinButton.setText(2131230847);
			Toast.makeText(
				activity.getApplicationContext(), 
				2131230857,
				Toast.LENGTH_SHORT
			).show();
			return;
		}
	}
}
