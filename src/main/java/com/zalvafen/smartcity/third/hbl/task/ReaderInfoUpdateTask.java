/*
 * Sends new reader credentials to Readerinfo.login on a background thread and reports the returned
 * status code to a StateListener. It makes the same call as ReaderInfoBindTask and differs only in
 * its method names.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.StateListener;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

/**
 * 读者信息更新任务
 */
public class ReaderInfoUpdateTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * The initial 1 is overwritten by the login result in updateReaderInfo before
	 * deliverUpdateResult reads it.
	 */
	private int resultCode = 1;
	private StateListener callback;
	
	private String userName;
	private String userPassword;
	
	public ReaderInfoUpdateTask (StateListener callback, String userName, String userPassword) {
		this.callback = callback;
		this.userName = userName;
		this.userPassword = userPassword;
	}
	
	@Override
	protected Void doInBackground (Void... params) {
		return updateReaderInfo (params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		deliverUpdateResult (result);
	}
	
	// 提交新的读者ID和密码，返回成功标识，null
	protected Void updateReaderInfo (Void... params) {
		resultCode = Readerinfo.login(userName, userPassword);
		return null;
	}
	
	// 投递读者信息更新结果
	protected void deliverUpdateResult (Void result) {
		if (!isCancelled()) callback.onState(resultCode);
	}
	
}
