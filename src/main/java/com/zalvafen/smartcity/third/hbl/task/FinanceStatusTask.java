/*
 * Fetches a finance count on a background thread and passes it with a status code to a
 * PagedCountCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.PagedCountCallback;
import com.zalvafen.smartcity.third.hbl.domain.Finance;

/**
 * 费用条数载入任务
 */
public class FinanceStatusTask extends AsyncTask<Void, Void, Integer> {

	private PagedCountCallback callback;
	private int resultCode;
	
	public FinanceStatusTask(PagedCountCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected Integer doInBackground (Void... params) {
		return loadFinanceStatus(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		deliverFinanceStatus(result);
	}
	
	// 载入当前统计信息
	protected Integer loadFinanceStatus (Void... params) {
		// The returned array pairs two values: index 0 is the count delivered as the task result
		// and index 1 is the status code kept in resultCode.
		int[] result = Finance.fetchFinanceCount();
		resultCode = result[1];
		return result[0];
	}

	// 投递结果
	protected void deliverFinanceStatus (Integer result) {
		if (!isCancelled()) callback.onResult(result.intValue(), resultCode);
	}
}
