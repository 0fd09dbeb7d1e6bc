/*
 * Loads the first list page for MyRequestListActivity in the background. onPreExecute sets the
 * loading flag and shows the progress bar. doInBackground queries MyRequestDao with the activity's
 * requestType and page. onPostExecute hides the bar, replaces the shown list and clears the flag.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

public class LoadRequestsTask extends AsyncTask {
	final MyRequestListActivity activity;

	public LoadRequestsTask(MyRequestListActivity myRequestListActivity) {
		this.activity = myRequestListActivity;
	}

	protected List fetchRequests(Void... arrayOfVoid) {
		return MyRequestDao.queryRequests(activity.requestType, activity.page);
	}

	protected void applyResult(List myRequests) {
		activity.progressBar.setVisibility(View.GONE);
		activity.showRequests(myRequests);
		activity.loading = false;

		// Once the received-requests list has loaded, CHANGE_REQUEST is broadcast.
		if (activity.requestType == 2) {
			Intent intent = new Intent("com.cn.android.smartcity.CHANGE_REQUEST");
			activity.sendBroadcast(intent);
		}
	}

	protected Object doInBackground(Object[] paramArrayOfObject) {
		// This cast needs execute to be given a Void array, as loadRequests does with new Void[0].
		return fetchRequests((Void[]) paramArrayOfObject);
	}

	protected void onPostExecute(Object result) {
		applyResult((List) result);
	}

	protected void onPreExecute() {
		activity.loading = true;
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
