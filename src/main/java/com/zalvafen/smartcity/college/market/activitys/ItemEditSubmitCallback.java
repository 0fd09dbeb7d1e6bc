/*
 * Handles the result of saving an edited item, and the progress dialog is dismissed for every
 * code. Success scrolls to the top, shows a toast and switches the picture view to upload mode.
 * Any other code re-enables the inputs and shows a retry toast.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

class ItemEditSubmitCallback extends ResultCallback {

	final ItemEditActivity activity;

	ItemEditSubmitCallback(ItemEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemResult(Item item, int code) {
		activity.progressDialog.dismiss();
		switch (code) {
		// Codes -100 and 0 take the same path as the default branch.
		case -100:
		case 0:
			activity.enableInputs();
			Toast.makeText(activity.getApplicationContext(), R.string.submit_failed_retry,
					Toast.LENGTH_SHORT).show();
			break;
		// On success the inputs are not re-enabled.
		case 1:
			activity.scrollView.scrollTo(0, 0);
			Toast.makeText(activity.getApplicationContext(), R.string.save_success,
					Toast.LENGTH_SHORT).show();
			activity.picUploadView.showUploadMode();
			break;
		default:
			activity.enableInputs();
			Toast.makeText(activity.getApplicationContext(), R.string.submit_failed_retry,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
