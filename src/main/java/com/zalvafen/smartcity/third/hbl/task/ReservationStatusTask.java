/*
 * Fetches reservation counts for the first string passed to execute on a background thread and
 * delivers the count with a status code to a RefreshCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.RefreshCallback;
import com.zalvafen.smartcity.third.hbl.domain.Reservation;

/**
 * 当前预借信息载入任务
 */
public class ReservationStatusTask extends AsyncTask<String, Void, Integer> {

	private int resultCode;
	private RefreshCallback callback;
	
	public ReservationStatusTask(RefreshCallback callback) {
		this.callback = callback;
	}
	
	@Override
	protected Integer doInBackground (String... params) {
		return loadReservationStatus(params);

	}
	
	@Override
	protected void onPostExecute(Integer result) {
		deliverReservationStatus(result);
	}
	
	// 载入当前预借
	protected Integer loadReservationStatus(String... params) {
		// Of the returned array, index 0 is the count returned as the task result and index 1 is
		// the status code kept for deliverReservationStatus.
		int[] resvCounts = Reservation.fetchReservationCounts(params[0]);
		resultCode = resvCounts[1];
		return resvCounts[0];
	}

	// 投递结果
	protected void deliverReservationStatus(Integer result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}

}
