/*
 * Accepts a match request on the server in the background and reports the outcome on the UI
 * thread. doInBackground builds the request path in acceptRequest. onPostExecute passes the
 * response to onAcceptResult, which closes the inherited progress dialog; on success it broadcasts
 * CHANGE_REQUEST, shows a toast and calls the callback with code 0.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.activity.ActivityInfo;
import com.zalvafen.smartcity.third.college.common.BaseCommonAsyncTask;
import com.zalvafen.smartcity.third.college.common.ResultCallback;
import com.zalvafen.smartcity.third.college.common.UserSession;

public class AcceptRequestTask extends BaseCommonAsyncTask {

	private ActivityInfo activity = null;
	
	public AcceptRequestTask(Context context, ResultCallback callback, ActivityInfo activity) {
		super(context, callback);
		this.activity = activity;
	}

	@Override
	protected String getLoadingMessage() {
		return "正在接受...";
	}
	
	/**
	 * 接受请求
	 */
	protected String acceptRequest(Object... params){
		// The path segments are the activity id, the publisher's user id, the session user id and
		// the session id. For received-request items built by MyRequestDao, the publisher holds
		// the requesting user's UserID.
		String url = "acceptMatchRequest/" + activity.getId() + "/" + activity.getPublisher().getUserId() + "/" + UserSession.getUserId() + "/" + UserSession.getSessionId();
		
		return httpClient.get(url);
	}
	
	protected void onAcceptResult(String result){
		progressDialog.close();
		
		// Only a body of exactly "1" counts as success. Null or any other text shows the failure
		// toast and never calls the callback.
		if (result != null && result.equals("1")){
			Intent intent = new Intent("com.cn.android.smartcity.CHANGE_REQUEST");
			context.sendBroadcast(intent);
			
			Toast.makeText(context, "接受请求成功", Toast.LENGTH_LONG).show();
			
			if (callback != null){
				callback.onResult(0, null);
			}
		} else {
			Toast.makeText(context, "接受请求失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return acceptRequest(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAcceptResult((String)result);
	}
}
