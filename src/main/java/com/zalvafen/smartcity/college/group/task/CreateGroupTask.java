/*
 * Creates a group on the server from a Group's name, intro and tag, together with the session's
 * user id and school. The background phase writes the parsed new id straight into the passed
 * Group. onPostExecute then hands that same object and errorCode to the listener's onGroupResult
 * on the main thread.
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
import java.util.HashMap;
import java.util.Map;

public class CreateGroupTask extends AsyncTask<Void, Void, Void> {

	private WeakReference<GroupListener> listenerRef;

	private Group group;

	/**
	 * Left at 1 when the id parses. It becomes -100 for a null or blank response, and the
	 * ApiException's code when parsing fails.
	 */
	private int errorCode = 1;

	public CreateGroupTask(GroupListener groupListener, Group group) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		// The same instance is later passed to onGroupResult, so the caller sees the id that was set on
		// it.
		this.group = group;
	}

	protected Void saveGroup(Void... params) {
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
		postParams.put("school", UserSession.getInstance().getSchool());
		postParams.put("title", group.name);
		postParams.put("detail", group.intro);
		postParams.put("targets", group.tag);
		
		String responseString = NetUtils.postMap(GroupUrls.create, postParams);
		// A response of only whitespace counts as empty, so "  " ends as -100 without reaching the
		// parser.
		if (responseString != null && !"".equals(responseString.trim())) {
			NoopUtils.ignore(responseString);
			try {
				// On ApiException nothing is assigned, so group.id keeps whatever value the caller
				// gave it.
				group.id = GroupParser.parseGroupId(responseString);
			} catch (ApiException e) {
				e.printStackTrace();
				errorCode = e.getErrorCode();
			}
		} else {
			errorCode = -100;
		}

		return null;
	}

	protected void notifyResult(Void result) {
		// Skipped when the task is cancelled or the weakly held listener has been collected, so a
		// closed screen is not called back.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onGroupResult(group, errorCode);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveGroup(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
