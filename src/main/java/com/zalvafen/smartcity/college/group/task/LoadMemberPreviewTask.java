/*
 * Fetches a group's member list from the member endpoint, optionally capped by a length. The
 * parsed raw List and a status code go to onLoaded on the main thread. No user id is sent, only
 * the group id and, when positive, the length.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.listener.GroupListener;
import com.zalvafen.smartcity.college.parser.json.ActivityListParser;
import com.zalvafen.smartcity.college.util.GroupUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadMemberPreviewTask extends AsyncTask<Void, Void, List> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	/**
	 * Set to -1 by the two-argument constructor. Any value of 0 or below leaves the length
	 * parameter out of the request.
	 */
	private int length;

	private int errorCode = 1;

	public LoadMemberPreviewTask(GroupListener groupListener, int groupId) {
		this(groupListener, groupId, -1);
	}

	public LoadMemberPreviewTask(GroupListener groupListener, int groupId, int length) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
		this.length = length;
	}

	protected List fetchMemberPreview(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("group_id", String.valueOf(groupId));
			// e.g. length 5 posts "5", while length 0 or -1 sends group_id alone.
			if (length > 0) {
				postParams.put("length", String.valueOf(length));
			}
			String responseString = NetUtils.postMap(GroupUrls.member, postParams);
			return ActivityListParser.parse(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			errorCode = -100;
		}

		// Returned on any failure so onLoaded never receives null; errorCode, not the list, shows
		// whether the request failed.
		return new ArrayList();
	}

	protected void deliverMemberPreview(List result) {
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			// Skipped when the task was cancelled or the listener was collected.
			listenerRef.get().onLoaded(result, errorCode);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return fetchMemberPreview(params);
	}

	@Override
	protected void onPostExecute(List result) {
		deliverMemberPreview(result);
	}
}
