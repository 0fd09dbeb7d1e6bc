/*
 * Loads one page of groups for the session user from the adminCreated endpoint, using the offset
 * of the given ItemQuery. The list and a status code go to onListLoaded on the main thread. The
 * request and parsing both happen on the background thread; only the list and errorCode cross over
 * to onPostExecute.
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

public class LoadGroupListTask extends AsyncTask<Void, Void, List<Group>> {

	private WeakReference<GroupListener> listenerRef;

	/**
	 * Only its offset is read here; the object is not changed.
	 */
	private ItemQuery paging;

	/**
	 * Stays 1 when the page parses, otherwise holds the ApiException's code or -100. The listener
	 * must check it, because an empty list can mean either no groups or a failure.
	 */
	private int errorCode = 1;

	public LoadGroupListTask(GroupListener groupListener, ItemQuery paging) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.paging = paging;
	}

	protected List<Group> fetchGroupList(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			// The offset is sent as text, e.g. offset 20 is posted as "20".
			postParams.put("offset", String.valueOf(paging.offset));
			new NetUtils();
			String responseString = NetUtils.postMap(GroupUrls.adminCreated, postParams);
			return GroupParser.parseGroupList(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}

		// Empty list on any failure, so onListLoaded never receives null.
		return new ArrayList<Group>();
	}

	protected void deliverGroupList(List<Group> result) {
		// No callback once the task is cancelled or the listener has been garbage-collected.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onListLoaded(result, errorCode);
		}
	}

	@Override
	protected List<Group> doInBackground(Void... params) {
		return fetchGroupList(params);
	}

	@Override
	protected void onPostExecute(List<Group> result) {
		deliverGroupList(result);
	}
}
