/*
 * Loads one page of a group's posts from the adminSpecify endpoint and delivers them to an
 * ActivityView rather than a GroupListener. The request sends the session user, the group id, and
 * both the offset and the lastid from the ItemQuery. The parsed raw List and errorCode reach
 * onActivitiesLoaded on the main thread.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.util.GroupUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadGroupPostsTask extends AsyncTask<Void, Void, List> {

	/**
	 * Weak, so a view destroyed while the request is in flight can still be collected; its
	 * callback is then dropped.
	 */
	private WeakReference<ActivityView> listenerRef;

	private int groupId;

	private ItemQuery paging;

	/**
	 * 1 after a successful parse; otherwise the ApiException's code, or -100 for anything else.
	 */
	private int errorCode = 1;

	public LoadGroupPostsTask(ActivityView activityView, int groupId, ItemQuery paging) {
		listenerRef = new WeakReference<ActivityView>(activityView);
		this.groupId = groupId;
		this.paging = paging;
	}

	protected List fetchPosts(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			postParams.put("offset", String.valueOf(paging.offset));
			// Both paging fields go out on every call; e.g. offset 10 and lastId 57 are posted as
			// "10" and "57".
			postParams.put("lastid", String.valueOf(paging.lastId));
			new NetUtils();
			String responseString = NetUtils.postMap(GroupUrls.adminSpecify, postParams);
			return ActivityResponseParser.parseList(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			errorCode = -100;
		}

		// Returned on any failure so onActivitiesLoaded never receives null; errorCode tells a
		// failure apart from an empty page.
		return new ArrayList();
	}

	protected void deliverPosts(List result) {
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onActivitiesLoaded(result, errorCode);
		}
	}

	@Override
	protected List doInBackground(Void... params) {
		return fetchPosts(params);
	}

	@Override
	protected void onPostExecute(List result) {
		deliverPosts(result);
	}
}
