/*
 * Loads one page of current loans on a background thread, using the page index and size fixed at
 * construction and the first string passed to execute. It delivers the page with a status code to
 * a PagedListCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.PagedListCallback;
import com.zalvafen.smartcity.third.hbl.domain.Loan;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前借阅列表载入任务
 */
public class LoanListTask extends AsyncTask<String, Void, List> {

	private int pageIndex;
	private int pageSize;
	
	private int resultCode;
	private PagedListCallback callback;
	

	public LoanListTask(PagedListCallback callback, int pageIndex, int pageSize) {
		this.callback = callback;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
	
	@Override
	protected List doInBackground (String... params) {
		return loadLoans(params);
	}

	@Override
	protected void onPostExecute(List result) {
		deliverLoans(result);
	}
	
	// 载入当前借阅列表
	protected List loadLoans(String... params) {
		List<Loan> items = new ArrayList<Loan>();
		// Loan.fetchLoanPage fills the list and returns the status code. Calling execute without
		// arguments makes params[0] throw ArrayIndexOutOfBoundsException.
		resultCode = Loan.fetchLoanPage(params[0], pageIndex, pageSize, items);
		return items;
	}

	// 投递结果
	protected void deliverLoans(List result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}

}
