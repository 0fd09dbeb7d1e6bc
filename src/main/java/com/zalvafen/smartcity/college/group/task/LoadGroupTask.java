/*
 * Fetches one group's detail for the session user and hands it, with a status code, to
 * onGroupResult on the main thread. fetchGroup posts the user and group id to the detail endpoint
 * and parses the reply into a Group. Any failure is recorded in errorCode instead of being thrown.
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

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoadGroupTask extends AsyncTask<Void, Void, Group> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	/**
	 * Stays 1 only when parseGroup returns normally. An ApiException supplies its own code, and
	 * anything else gives -100.
	 */
	private int errorCode = 1;

	public LoadGroupTask(GroupListener groupListener, int groupId) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
	}

	/**
	 * Runs on the background thread and always returns, either with the parsed group or with null.
	 */
	protected Group fetchGroup(Void... params) {
		// Stays null unless parsing succeeds, so onGroupResult receives null on every failure. Check
		// errorCode before using the group.
		Group result = null;

		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			new NetUtils();
			String responseString = NetUtils.postMap(GroupUrls.detail, postParams);
			result = GroupParser.parseGroup(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			errorCode = -100;
		}

		return result;
	}

	protected void deliverGroup(Group result) {
		// Not called if the task was cancelled or the listener has been garbage-collected.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onGroupResult(result, errorCode);
		}
	}

	@Override
	protected Group doInBackground(Void... params) {
		return fetchGroup(params);
	}

	@Override
	protected void onPostExecute(Group result) {
		deliverGroup(result);
	}
}
