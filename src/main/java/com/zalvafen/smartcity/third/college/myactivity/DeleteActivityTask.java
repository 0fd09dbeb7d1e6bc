/*
 * Deletes one entry of a request or activity list on the server, choosing the endpoint by
 * deleteType, and reports the outcome. doInBackground runs deleteActivity off the UI thread.
 * onPostExecute hands the response to onDeleteResult, which dismisses the progress and notifies
 * the callback only on success.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.content.Context;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.activity.ActivityInfo;
import com.zalvafen.smartcity.third.college.common.BaseCommonAsyncTask;
import com.zalvafen.smartcity.third.college.common.ResultCallback;
import com.zalvafen.smartcity.third.college.common.UserSession;

public class DeleteActivityTask extends BaseCommonAsyncTask {

	/**
	 * Uses the same codes as MyRequestListActivity.requestType: 1 for sent requests, 2 for
	 * received requests, 4 for established activities and 5 for historical activities.
	 */
	private int deleteType;
	private ActivityInfo activity;

	public DeleteActivityTask(Context context, ResultCallback callback,
			int deleteType, ActivityInfo activity) {
		super(context, callback);
		this.deleteType = deleteType;
		this.activity = activity;
	}

	@Override
	protected String getLoadingMessage() {
		return "正在删除活动...";
	}

	protected String deleteActivity(Object... params) {
		String result = null;
		// Any other type, including 3, sends nothing and returns null, which onDeleteResult
		// reports as a failure.
		if (deleteType == 2) {
			// For received requests the publisher's user id comes before the activity id. The
			// other paths take only the activity id, then the session user id and the session id.
			String url = "deleteReceivedRequest/"
					+ activity.getPublisher().getUserId() + "/"
					+ activity.getId() + "/" + UserSession.getUserId() + "/"
					+ UserSession.getSessionId();
			result = httpClient.get(url);
		} else if (deleteType == 1) {
			String url = "deleteHadSendRequest/" + activity.getId() + "/" + UserSession.getUserId() + "/" + UserSession.getSessionId();
			result = httpClient.get(url);
		} else if (deleteType == 4) {
			String url = "deleteMyEstablishedActivity/" + activity.getId() + "/" + UserSession.getUserId() + "/" + UserSession.getSessionId();
			result = httpClient.get(url);
		} else if (deleteType == 5) {
			String url = "deleteMyhistoricalActivity/" + activity.getId() + "/" + UserSession.getUserId() + "/" + UserSession.getSessionId();
			result = httpClient.get(url);
		}
		
		return result;
	}

	protected void onDeleteResult(String result) {
		dismissProgress();

		// On success the callback gets the inherited resultCode and the raw "1".
		if (result != null && result.equals("1")) {
			Toast.makeText(context, "删除活动成功", Toast.LENGTH_LONG).show();
			
			if (callback != null) {
				callback.onResult(resultCode, result);
			}
		} else {
			Toast.makeText(context, "删除活动失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return deleteActivity(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDeleteResult((String) result);
	}

}
