/*
 * Fetches the list at the adminApply endpoint for one group on behalf of the session user and
 * parses it with ActivityListParser. The list and a status code are delivered to onLoaded on the
 * main thread. The result is a raw List, so its element type is whatever that parser produces.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.listener.GroupListener;
import com.zalvafen.smartcity.college.parser.json.ActivityListParser;
import com.zalvafen.smartcity.college.util.GroupUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadGroupMembersTask extends AsyncTask<Void, Void, List> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	/**
	 * 1 after a successful parse; otherwise the ApiException's code, or -100 for other exceptions.
	 */
	private int errorCode = 1;

	public LoadGroupMembersTask(GroupListener groupListener, int groupId) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
	}

	protected List fetchMembers(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			new NetUtils();
			String responseString = NetUtils.postMap(GroupUrls.adminApply, postParams);
			// Returning here skips the fallback below, so errorCode keeps its initial 1.
			return ActivityListParser.parse(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}

		// Returned after any failure so onLoaded never gets null; only errorCode tells this apart
		// from a truly empty result.
		return new ArrayList();
	}

	protected void deliverMembers(List result) {
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			// Skipped if the task was cancelled or the weakly held listener is gone.
			listenerRef.get().onLoaded(result, errorCode);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return fetchMembers(params);
	}

	@Override
	protected void onPostExecute(List result) {
		deliverMembers(result);
	}
}
