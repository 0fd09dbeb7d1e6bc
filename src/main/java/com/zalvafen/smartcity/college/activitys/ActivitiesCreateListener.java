/*
 * Handles the result of saving a new activity on the create screen. The loading dialog is always
 * dismissed first. On success (result 1) it reports the save and sends event 50002 to the back
 * service. It then either hands the saved record to the picture uploader or broadcasts the record
 * and closes the screen. Any other result re-enables input and shows an error toast.
 */
package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.service.SmartCityBackService;

import java.util.Calendar;

class ActivitiesCreateListener extends ActionResultCallback {

	final ActivitiesCreateActivity activity;

	ActivitiesCreateListener(ActivitiesCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitiesSaved(Activities activities, int result) {
		activity.loadingDialog.dismiss();
		// Only 1 counts as success; 0, -100 and every other code take the same error path, so the
		// form stays editable for another try.
		switch (result) {
		case 1:
			activity.scrollView.scrollTo(0, 0);
			Toast.makeText(activity.getApplicationContext(),
					R.string.detail_success, Toast.LENGTH_SHORT)
					.show();
			// The event payload joins the group id and the activity id with '#'; for example,
			// group 7 and activity 42 give "7#42".
			SmartCityBackService.sendEvent(activity, 50002,
					String.valueOf(activity.groupId) + "#" + activities.id);
			// In picture mode the pictures upload next and the last upload closes the screen.
			// Otherwise it stamps createdTime, broadcasts to CollegeMainActivity and finishes.
			if (activity.requirePics) {
				activity.picUploadView.setActivity(activities);
				activity.picUploadView.reset();
			} else {
				activities.createdTime = Calendar.getInstance()
						.getTimeInMillis();
				Intent broadcast = new Intent();
				broadcast
						.setAction("android.receiver.action.activities_create");
				broadcast.putExtra("_group", activities);
				activity.sendBroadcast(broadcast);
				activity.finish();
			}
			break;
		case 0:
		case -100:
			activity.enableInputs();
			Toast.makeText(activity.getApplicationContext(),
					R.string.detail_error, Toast.LENGTH_SHORT).show();
			break;
		default:
			activity.enableInputs();
			Toast.makeText(activity.getApplicationContext(),
					R.string.detail_error, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
