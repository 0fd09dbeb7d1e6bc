/*
 * Posts the session user and a group id to the leave endpoint and reports the parsed status code
 * to a listener. The work runs in doInBackground. onPostExecute delivers errorCode, the only value
 * carried between the two phases, on the main thread.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.listener.GroupListener;
import com.zalvafen.smartcity.college.parser.response.GroupParser;
import com.zalvafen.smartcity.college.util.GroupUrls;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DeleteGroupTask extends AsyncTask<Void, Void, Void> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	/**
	 * Holds the parsed status, an ApiException's code, or -100 for any other exception thrown
	 * while building, sending or parsing.
	 */
	private int errorCode = 1;

	public DeleteGroupTask(GroupListener groupListener, int groupId) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
	}

	/**
	 * Never throws; every failure is folded into errorCode so the listener is still reached.
	 */
	protected Void deleteGroup(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			new NetUtils();
			String responseString = NetUtils.postMap(GroupUrls.leave, postParams);
			errorCode = GroupParser.parseStatus(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}

		return null;
	}

	protected void notifyResult(Void result) {
		// No callback when the task is cancelled or the listener has been garbage-collected, since
		// only a weak reference is held.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onResult(errorCode);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return deleteGroup(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
