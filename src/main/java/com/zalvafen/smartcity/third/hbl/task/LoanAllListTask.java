/*
 * Loads the full current loan list on a background thread and delivers it with a status code to a
 * PagedListCallback. The first string given to execute is passed through to Loan.fetchLoanList.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.PagedListCallback;
import com.zalvafen.smartcity.third.hbl.domain.Loan;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前全部借阅记录载入任务
 */
public class LoanAllListTask extends AsyncTask<String, Void, List> {

	private int resultCode;
	private PagedListCallback callback;
	

	public LoanAllListTask(PagedListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected List doInBackground (String... params) {
		return loadAllLoans(params);

	}

	@Override
	protected void onPostExecute(List result) {
		deliverAllLoans(result);
	}
	
	// 载入当前借阅列表
	protected List loadAllLoans(String... params) {
		List<Loan> items = new ArrayList<Loan>();
		// execute must receive at least one string, otherwise params[0] throws. The list above is
		// filled by the call and returned whatever status comes back.
		resultCode = Loan.fetchLoanList(params[0], items);
		return items;
	}

	// 投递结果
	protected void deliverAllLoans(List result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}

}
