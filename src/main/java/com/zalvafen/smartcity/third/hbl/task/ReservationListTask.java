/*
 * Loads one page of reservations on a background thread for the first string passed to execute,
 * with page index and size fixed at construction. It delivers the page with a status code to a
 * RefreshCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.RefreshCallback;
import com.zalvafen.smartcity.third.hbl.domain.Reservation;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前预借列表载入任务
 */
public class ReservationListTask extends AsyncTask<String, Void, List> {

	private int pageIndex;
	private int pageSize;
	
	private int resultCode;
	private RefreshCallback callback;
	

	public ReservationListTask(RefreshCallback callback, int pageIndex, int pageSize) {
		this.callback = callback;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
	
	@Override
	protected List doInBackground (String... params) {
		return loadReservations(params);
	}

	@Override
	protected void onPostExecute(List result) {
		deliverReservations(result);
	}
	
	// 载入当前预借列表
	protected List loadReservations(String... params) {
		List<Reservation> items = new ArrayList<Reservation>();
		// Reservation.fetchReservations fills the list and returns the status code. The list is
		// returned non-null whatever the code, and an execute call without arguments makes
		// params[0] throw.
		resultCode = Reservation.fetchReservations(params[0], pageIndex, pageSize, items);
		return items;
	}

	// 投递结果
	protected void deliverReservations(List result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}

}
