/*
 * Sends a Group's edited name, description and category to the edit endpoint. It reports back
 * through onGroupResult with the same Group instance and a status code. The school field is the
 * fixed string "tcollege" rather than the session's value. errorCode changes only for a blank
 * response or an ApiException from the status parser.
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

public class UpdateGroupTask extends AsyncTask<Void, Void, Void> {

	private WeakReference<GroupListener> listenerRef;

	private Group group;

	/**
	 * Stays 1 whenever parseStatus returns normally. It becomes -100 for a null or blank response,
	 * or the ApiException's code when parsing throws.
	 */
	private int errorCode = 1;

	public UpdateGroupTask(GroupListener groupListener, Group group) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.group = group;
	}

	protected Void updateGroup(Void... params) {
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
		// The group's existing id selects which group the edit applies to.
		postParams.put("group_id", String.valueOf(group.id));
		postParams.put("school", "tcollege");
		postParams.put("title", group.name);
		postParams.put("detail", group.description);
		postParams.put("targets", group.category);

		String responseString = NetUtils.postMap(GroupUrls.edit, postParams);
		// A null or whitespace-only response gives -100 without calling the parser.
		if (responseString != null && !"".equals(responseString.trim())) {
			NoopUtils.ignore(responseString);
			try {
				GroupParser.parseStatus(responseString);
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
		// Passes the caller's own Group back unchanged; skipped when the task is cancelled or the
		// listener is gone.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onGroupResult(group, errorCode);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return updateGroup(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
