/*
 * Fetches one book's detail record by id over HTTP on a background thread and hands it, with a
 * status code, to an ItemsCallback on the UI thread. loadBook sets resultCode and returns the
 * parsed book or null, and deliverBook reads both from onPostExecute.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.d.HttpClientFactory;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 图书详细载入任务
 */
public class BookDetailTask extends AsyncTask<Void, Void, SearchResult> {

	private HttpClient httpClient;
	private long bookId;
	
	private int resultCode;
	private ItemsCallback callback;

	public BookDetailTask(ItemsCallback callback, long bookId) {
		this.callback = callback;
		this.bookId = bookId;
		// The client is built per task, and loadBook shuts down its connection manager after the
		// one request, so an instance serves a single lookup.
		httpClient = HttpClientFactory.createHttpClient(10000, 10000, 1024);
	}

	@Override
	protected SearchResult doInBackground (Void... params) {
		return loadBook(params);
	}
	
	@Override
	protected void onPostExecute(SearchResult result) {
		deliverBook(result);
	}
	
	// 载入图书 
	protected SearchResult loadBook (Void... params) {
		SearchResult book;
		try {
			HttpGet get = new HttpGet("http://hbtinterlib.library.hb.cn/opac/api/book/" + bookId);
			HttpResponse response = httpClient.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
				// resultCode is set to 1 before parsing. If the JSON parse throws, the catch falls
				// through and the code becomes 12 with a null book.
				resultCode = 1;
				book = SearchResult.parseJson(new JSONObject(responseBody));
				return book;
			}
			// On a non-OK status the body is consumed before falling through to the failure path.
			if (response.getEntity() != null) response.getEntity().consumeContent();
		} catch (Exception e) {
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// request failed
		resultCode = 12;
		return null;
	}
	
	// 投递结果
	protected void deliverBook (SearchResult result) {
			if (!isCancelled()) callback.onResult(result, resultCode);
	}
}
