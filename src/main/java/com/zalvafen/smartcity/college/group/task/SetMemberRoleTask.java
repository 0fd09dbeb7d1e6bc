/*
 * Posts the session user, a group id and a member id to the adminEject endpoint in the background.
 * The parsed status code is passed to onResult on the main thread. errorCode, written once in
 * setMemberRole, carries the outcome between the two phases.
 */
package com.zalvafen.smartcity.college.group.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.listener.GroupListener;
import com.zalvafen.smartcity.college.parser.response.GroupParser;
import com.zalvafen.smartcity.college.util.GroupUrls;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SetMemberRoleTask extends AsyncTask<Void, Void, Void> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	private int memberId;

	/**
	 * Replaced by the parsed status, by an ApiException's code, or by -100 for any other
	 * exception.
	 */
	private int errorCode = 1;

	public SetMemberRoleTask(GroupListener groupListener, int groupId, int memberId) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
		this.memberId = memberId;
	}

	/**
	 * Never throws; all failures are folded into errorCode so the listener is still reached.
	 */
	protected Void setMemberRole(Void... params) {
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			postParams.put("member_id", String.valueOf(memberId));
			String responseString = NetUtils.postMap(GroupUrls.adminEject, postParams);
			errorCode = GroupParser.parseStatus(responseString);
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
			errorCode = -100;
		}

		return null;
	}

	protected void notifyResult(Void result) {
		// Dropped silently if the task is cancelled or the listener has been collected.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onResult(errorCode);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return setMemberRole(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
