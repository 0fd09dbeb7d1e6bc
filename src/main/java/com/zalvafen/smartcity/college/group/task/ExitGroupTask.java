/*
 * Posts the session user and a group id to the join endpoint in the background. The resulting
 * status code goes to the listener's onResult on the main thread. errorCode, set once in
 * joinGroup, is what carries the outcome across.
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

public class ExitGroupTask extends AsyncTask<Void, Void, Void> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	/**
	 * Starts at 1 but is always replaced: by the parsed status, by the code in an ApiException, or
	 * by -100 for other exceptions.
	 */
	private int errorCode = 1;

	public ExitGroupTask(GroupListener groupListener, int groupId) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
	}

	/**
	 * Never throws; all failures end up in errorCode, so onResult is still reached.
	 */
	protected Void joinGroup(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			new NetUtils();
			String responseString = NetUtils.postMap(GroupUrls.join, postParams);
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
		// Dropped silently if the task was cancelled or the listener was collected while the
		// request ran.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onResult(errorCode);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return joinGroup(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
