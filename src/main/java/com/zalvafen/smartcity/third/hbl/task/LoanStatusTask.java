/*
 * Fetches a loan count for the first string passed to execute on a background thread and delivers
 * it with a status code to a PagedListCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.PagedListCallback;
import com.zalvafen.smartcity.third.hbl.domain.Loan;

/**
 * 当前借阅信息载入任务
 */
public class LoanStatusTask extends AsyncTask<String, Void, Integer> {

	private PagedListCallback callback;
	private int resultCode;
	
	public LoanStatusTask(PagedListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected Integer doInBackground (String... params) {
		return loadLoanStatus(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		deliverLoanStatus(result);
	}
	
	// 载入当前统计信息
	protected Integer loadLoanStatus(String... params) {
		// Index 0 of the returned array is the count delivered as the result, and index 1 is the
		// status code stored for deliverLoanStatus.
		int[] result = Loan.fetchLoanCount(params[0]);
		resultCode = result[1];
		return result[0];
	}
	
	// 投递结果
	protected void deliverLoanStatus(Integer result) {
		if (!isCancelled()) callback.onResult(result.intValue(), resultCode);
	}
}
