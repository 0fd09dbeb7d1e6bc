/*
 * Runs a paged catalogue search on a background thread and delivers the parsed list with a status
 * code to an ItemsCallback. searchBooks builds the request from the constructor fields and parses
 * an OK body as XML through SearchResult. It then stores 1 or 12 in resultCode, which
 * deliverSearchResults reads on the UI thread.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.d.HttpClientFactory;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * 图书搜索任务
 */
public class BookSearchTask extends AsyncTask<Void, Void, List> {

	private HttpClient httpClient;
	private String query;
	private String searchWay;
	private int pageNumber;
	private int rowsPerPage;

	private int resultCode;
	private ItemsCallback callback;

	public BookSearchTask(ItemsCallback callback, String query, String searchWay, int pageNumber,
			int rowsPerPage) {
		this.callback = callback;
		httpClient = HttpClientFactory.createHttpClient(10000, 10000, 1024);
		this.query = query;
		this.searchWay = searchWay;
		this.pageNumber = pageNumber;
		this.rowsPerPage = rowsPerPage;
	}

	@Override
	protected List doInBackground (Void... params) {
		return searchBooks(params);
	} 
	
	@Override
	protected void onPostExecute(List result) {
		deliverSearchResults(result);
	}
	
	// 搜索图书
	protected List searchBooks (Void... params) {
		List<SearchResult> items;
		try {
			// The query field is replaced by its UTF-8 URL-encoded form, while searchWay is
			// inserted into the URL unencoded.
			query = URLEncoder.encode(query, "UTF-8");
			// The current time in milliseconds is appended as a timestamp parameter, so the URL
			// varies with the time of the call.
			HttpGet get = new HttpGet(String.format("http://hbtinterlib.library.hb.cn/opac/api/search?searchway=%s&q=%s&booktype=&marcformat=&sortWay=score&sortOrder=desc&rows=%s&page=%s&timestamp=%s",
							searchWay, query, rowsPerPage, pageNumber, System.currentTimeMillis()));
			HttpResponse response = httpClient.execute(get);
			// A non-OK status or any exception, including a failed encode or XML parse, ends with
			// resultCode 12 and a null list.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				resultCode = 1;
				items = SearchResult.parseXml(response.getEntity().getContent());
				return items;
			}
		} catch (Exception e) {
		} finally {
			// Shutting down the connection manager ends the client's use, so this task cannot
			// issue a second request.
			httpClient.getConnectionManager().shutdown();
		}
		// request failed
		resultCode = 12;
		return null;
	}
	
	// 投递结果
	protected void deliverSearchResults (List result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}
}
