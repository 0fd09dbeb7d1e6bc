/*
 * Fetches a page from the newest endpoint, optionally filtered by a target string. The parsed
 * groups and a status code go to onListLoaded on the main thread. No user id is sent; the request
 * carries only the ItemQuery offset and the trimmed target.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.listener.GroupListener;
import com.zalvafen.smartcity.college.parser.response.GroupParser;
import com.zalvafen.smartcity.college.util.GroupUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGroupsTask extends AsyncTask<Void, Void, List<Group>> {

	private WeakReference<GroupListener> listenerRef;

	private ItemQuery paging;

	/**
	 * May be null or blank, in which case no filter is sent.
	 */
	private String target;

	/**
	 * Stays 1 when the list parses; otherwise the ApiException's code, or -100 for other
	 * exceptions.
	 */
	private int errorCode = 1;

	public SearchGroupsTask(GroupListener groupListener, ItemQuery paging, String target) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.paging = paging;
		this.target = target;
	}

	protected List<Group> searchGroups(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("offset", String.valueOf(paging.offset));
			// Trimmed before sending: " math " is posted as "math", while null, "" or "   " leaves
			// the target parameter out.
			if (target != null && target.trim().length() > 0) {
				postParams.put("target", target.trim());
			}
			String responseString = NetUtils.postMap(GroupUrls.newest, postParams);
			return GroupParser.parseGroupList(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}

		// An empty list on failure, so onListLoaded never sees null.
		return new ArrayList<Group>();
	}

	protected void deliverSearchResults(List<Group> result) {
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			// Not called if the task was cancelled or the listener was garbage-collected.
			listenerRef.get().onListLoaded(result, errorCode);
		}
	}

	@Override
	protected List<Group> doInBackground(Void... params) {
		return searchGroups(params);
	}

	@Override
	protected void onPostExecute(List<Group> result) {
		deliverSearchResults(result);
	}
}
