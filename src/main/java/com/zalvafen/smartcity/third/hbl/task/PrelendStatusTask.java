/*
 * Fetches a Prelend count for the first string passed to execute on a background thread and
 * delivers it with a status code to a PagedLoadCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.PagedLoadCallback;
import com.zalvafen.smartcity.third.hbl.domain.Prelend;

/**
 * 预借信息载入任务
 */
public class PrelendStatusTask extends AsyncTask<String, Void, Integer> {

	private PagedLoadCallback callback;
	private int resultCode;
	
	public PrelendStatusTask (PagedLoadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected Integer doInBackground (String... params) {
		return loadPrelendStatus (params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		deliverPrelendStatus (result);
	}
	
	// 读取预借统计信息
	protected Integer loadPrelendStatus (String... params) {
		// Index 0 holds the count returned as the task result and index 1 holds the status code.
		// Because the count is boxed from an int, the intValue call in deliverPrelendStatus always
		// gets a non-null Integer.
		int[] result = Prelend.fetchPrelendCount(params[0]);
		resultCode = result[1];
		return result[0];
	}
	
	// 投递结果
	protected void deliverPrelendStatus (Integer result) {
		if (!isCancelled()) callback.onResult(result.intValue(), resultCode);
	}
}
