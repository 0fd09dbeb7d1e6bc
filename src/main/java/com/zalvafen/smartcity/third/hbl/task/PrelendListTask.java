/*
 * Loads one page of Prelend entries on a background thread, using the page index and size set at
 * construction and the first string passed to execute. It delivers them with a status code to a
 * PagedLoadCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.PagedLoadCallback;
import com.zalvafen.smartcity.third.hbl.domain.Prelend;

import java.util.ArrayList;
import java.util.List;

/**
 * 预借列表载入任务
 */
public class PrelendListTask extends AsyncTask<String, Void, List> {

	private int pageIndex;
	private int pageSize;
	
	private int resultCode;
	private PagedLoadCallback callback;
	
	public PrelendListTask(PagedLoadCallback callback, int pageIndex,
			int pageSize) {
		this.callback = callback;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
	
	@Override
	protected List doInBackground (String... params) {
		return loadPrelends (params);
	}
	
	@Override
	protected void onPostExecute(List result) {
		deliverPrelends (result);
	}
	
	// 加载预借列表
	protected List loadPrelends (String... params) {
		List<Prelend> array = new ArrayList<Prelend>();
		// Prelend.fetchPrelendPage fills the list created above and returns the status code. The
		// list is returned as is, so deliverPrelends never receives null, though execute must have
		// at least one argument.
		resultCode = Prelend.fetchPrelendPage(params[0], pageIndex, pageSize, array);
		return array;
	}
	
	// 投递结果
	protected void deliverPrelends (List result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}
}
