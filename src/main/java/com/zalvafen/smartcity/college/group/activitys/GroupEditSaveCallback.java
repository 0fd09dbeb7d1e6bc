/*
 * Handles the result of saving an edited group. On success it dismisses the progress dialog,
 * scrolls the form to the top, shows a toast and closes the screen; otherwise it only unlocks the
 * inputs.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.R;

class GroupEditSaveCallback extends ListLoadCallback {
	
	final GroupEditActivity activity;
	
	GroupEditSaveCallback(GroupEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupResult(Group group, int result) {
		switch (result) {
		case 1:
			activity.progressDialog.dismiss();
			activity.formScrollView.scrollTo(0, 0);
			Toast.makeText(activity.getApplicationContext(), R.string.save_success, Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		default:
			activity.unlockInputs();
			return;
		}
	}
}
