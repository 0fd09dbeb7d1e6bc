/*
 * Loads finance history records for a type and period on a background thread and delivers them
 * with a status code to a PagedCountCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.PagedCountCallback;
import com.zalvafen.smartcity.third.hbl.domain.Finance;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用列表载入任务
 */
public class FinanceListTask extends AsyncTask<Void, Void, List> {

	private int typeId;
	private int periodId;
	
	private int resultCode;
	private PagedCountCallback callback;

	
	public FinanceListTask(PagedCountCallback callback, int typeId, int periodId) {
		this.callback = callback;
		this.typeId = typeId;
		this.periodId = periodId;
	}
	
	@Override
	protected List doInBackground (Void... params) {
		return loadFinances(params);
	}
	
	@Override
	protected void onPostExecute(List result) {
		deliverFinances(result);
	}
	
	// 载入费用列表
	protected List loadFinances (Void... params) {
		List<Finance> items = new ArrayList<Finance>();
		// Finance.fetchFinanceHistory fills the list passed in and returns the status code. The
		// list created above is returned whatever code comes back, so the callback never receives
		// null.
		resultCode = Finance.fetchFinanceHistory(typeId, periodId, items);
		return items;
	}

	// 投递结果
	protected void deliverFinances (List result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}
}
