/*
 * Sends one admin decision on a member's request for a group and reports a status code back to a
 * listener. The decision string comes from the first execute argument. doInBackground posts it
 * with the session user, group id and member id. onPostExecute then hands the resulting code to
 * the listener on the main thread. errorCode is the only state carried between the two phases.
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

public class AuditMemberTask extends AsyncTask<String, Void, Void> {

	private WeakReference<GroupListener> listenerRef;

	private int groupId;

	private int memberId;

	/**
	 * Replaced on every path through submitAudit: by the parsed status, by the ApiException's
	 * code, or by -100 for any other exception.
	 */
	private int errorCode = 1;

	public AuditMemberTask(GroupListener groupListener, int groupId, int memberId) {
		listenerRef = new WeakReference<GroupListener>(groupListener);
		this.groupId = groupId;
		this.memberId = memberId;
	}

	protected Void submitAudit(String... params) {		
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
			postParams.put("group_id", String.valueOf(groupId));
			postParams.put("member_id", String.valueOf(memberId));
			// Sent exactly as passed; calling execute with no arguments throws here inside the
			// try, so it is reported as -100.
			postParams.put("is_passed", params[0]);
			String responseString = NetUtils.postMap(GroupUrls.adminPass, postParams);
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
		// A cancelled task or a listener that has already been garbage-collected gets no callback
		// at all.
		if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().onResult(errorCode);
		}
	}

	@Override
	protected Void doInBackground(String... params) {
		return submitAudit(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyResult(result);
	}
}
