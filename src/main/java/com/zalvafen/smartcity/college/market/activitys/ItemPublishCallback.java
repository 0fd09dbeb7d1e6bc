/*
 * Handles the publish result. Code 1 scrolls to the top, sets RESULT_OK, passes the returned item
 * to the picture view and enables uploads. Any other code re-enables the inputs and shows a
 * failure toast.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.app.Activity;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

final class ItemPublishCallback extends ResultCallback {

	final ItemPublishActivity activity;

	ItemPublishCallback(ItemPublishActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onItemResult(Item item, int code) {
		activity.loadingDialog.dismiss();
		switch (code) {
		case 1:
			activity.scrollView.scrollTo(0, 0);
			// setResult only records the result for the caller; the activity is not finished here.
			activity.setResult(Activity.RESULT_OK);
			activity.picUploadView.applyItemFlags(item);
			activity.picUploadView.enableUploads();
			break;
		default:
			activity.enableInputs();
			Toast.makeText(activity.getApplicationContext(),
					R.string.item_publish_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
