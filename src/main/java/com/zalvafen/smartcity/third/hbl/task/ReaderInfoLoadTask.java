/*
 * Fills a new Readerinfo through Readerinfo.fetchInfo on a background thread and delivers the
 * object with the status code to a ReaderInfoCallback.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.ReaderInfoCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

/**
 * 读者信息载入任务
 */
public class ReaderInfoLoadTask extends AsyncTask<Void, Void, Readerinfo> {

	private ReaderInfoCallback callback;

	private int resultCode = 1;

	public ReaderInfoLoadTask(ReaderInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Readerinfo doInBackground(Void... params) {
		return loadReaderInfo(params);
	}

	@Override
	protected void onPostExecute (Readerinfo result) {
		deliverReaderInfo(result);
	}

	
	// 载入读者信息
	protected Readerinfo loadReaderInfo (Void... params) {
		Readerinfo info = new Readerinfo();
		// fetchInfo fills the object in place and returns the status code. The object is delivered
		// whatever code comes back, so it is never null.
		resultCode = Readerinfo.fetchInfo(info);
		return info;
	}
	
	// 投递结果
	protected void deliverReaderInfo (Readerinfo result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}
}
