/*
 * Fetches the session user's groups in one request and delivers them as a map of lists to onLoaded
 * on the main thread. Unlike the other tasks, it builds the form body itself as one string for
 * postRequest. On failure it returns a map that already holds empty lists.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.listener.GroupListener;
import com.zalvafen.smartcity.college.parser.response.GroupParser;
import com.zalvafen.smartcity.college.util.GroupUrls;
import com.zalvafen.smartcity.college.util.NoopUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class LoadMyGroupsTask extends AsyncTask<Void, Void, HashMap<String, ArrayList<Group>>> {

	private WeakReference<GroupListener> listenerRef;

	/**
	 * 1 after a successful parse; otherwise the ApiException's code, or -100 for any other
	 * exception.
	 */
	private int errorCode = 1;

	public LoadMyGroupsTask(GroupListener groupListener) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
	}

	protected HashMap<String, ArrayList<Group>> fetchMyGroups(Void... params) {		
		try {
			new NetUtils();
			// The body is a single name=value pair; e.g. user 42 gives "user_id=42".
			String responseString = NetUtils.postRequest(GroupUrls.admin, "user_id=" + String.valueOf(UserSession.getInstance().getUserId()));
			NoopUtils.ignore(responseString);
			return GroupParser.parseMyGroups(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}
		
		// After any failure, "created", "joined" and "waiting" each map to an empty list, so a
		// caller reading those keys gets no null. errorCode marks the failure.
		HashMap<String, ArrayList<Group>> result = new HashMap<String, ArrayList<Group>>();
		result.put("created", new ArrayList<Group>());
		result.put("joined", new ArrayList<Group>());
		result.put("waiting", new ArrayList<Group>());
		return result;
	}

	protected void deliverMyGroups(HashMap<String, ArrayList<Group>> result) {
		// No callback if the task was cancelled or the listener is gone.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onLoaded(result, errorCode);
		}
	}

	@Override
	protected HashMap<String, ArrayList<Group>> doInBackground(Void... params) {
		return fetchMyGroups(params);
	}

	@Override
	protected void onPostExecute(HashMap<String, ArrayList<Group>> result) {
		deliverMyGroups(result);
	}
}
