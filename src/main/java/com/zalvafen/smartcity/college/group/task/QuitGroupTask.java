/*
 * Posts the session user and a group id to the adminDissolve endpoint in the background. The
 * parsed status code is passed to onResult on the main thread. errorCode is the only state that
 * passes from one phase to the other.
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

public class QuitGroupTask extends AsyncTask<Void, Void, Void> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	/**
	 * Replaced by the parsed status, an ApiException's code, or -100 for any other exception.
	 */
	private int errorCode = 1;

	public QuitGroupTask(GroupListener groupListener, int groupId) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
	}

	/**
	 * Never throws; each failure is captured in errorCode so the listener is still called.
	 */
	protected Void dissolveGroup(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			new NetUtils();
			String responseString = NetUtils.postMap(GroupUrls.adminDissolve, postParams);
			errorCode = GroupParser.parseStatus(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			errorCode = -100;
		}

		return null;
	}

	protected void notifyResult(Void result) {
		// Skipped once the task is cancelled or the weakly held listener has been collected.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onResult(errorCode);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return dissolveGroup(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
