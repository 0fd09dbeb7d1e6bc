/*
 * Loads a page of groups from the adminJoined endpoint for the session user at the ItemQuery's
 * offset. The parsed list and a status code go to onListLoaded on the main thread. As in the other
 * list tasks, the fetch and parse run in the background, then a weakly guarded callback delivers
 * the result.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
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

public class LoadMoreGroupsTask extends AsyncTask<Void, Void, List<Group>> {

	private WeakReference<GroupListener> listenerRef;

	private ItemQuery paging;

	/**
	 * Stays 1 when the list parses; otherwise the ApiException's code, or -100 for other
	 * exceptions.
	 */
	private int errorCode = 1;

	public LoadMoreGroupsTask(GroupListener groupListener, ItemQuery paging) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.paging = paging;
	}

	protected List<Group> fetchMoreGroups(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			// e.g. an offset of 40 is posted as the string "40".
			postParams.put("offset", String.valueOf(paging.offset));
			String responseString = NetUtils.postMap(GroupUrls.adminJoined, postParams);
			return GroupParser.parseGroupList(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}

		// Returned after any failure so the listener never gets null; an empty list with errorCode
		// 1 means the page really had no groups.
		return new ArrayList<Group>();
	}

	protected void deliverMoreGroups(List<Group> result) {
		// Dropped if cancelled or if the listener has been garbage-collected.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onListLoaded(result, errorCode);
		}
	}

	@Override
	protected List<Group> doInBackground(Void... params) {
		return fetchMoreGroups(params);
	}

	@Override
	protected void onPostExecute(List<Group> result) {
		deliverMoreGroups(result);
	}
}
