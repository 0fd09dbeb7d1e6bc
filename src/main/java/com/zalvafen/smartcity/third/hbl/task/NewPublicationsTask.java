/*
 * Loads a page of newly published titles over HTTP on a background thread and delivers the parsed
 * list with a status code to an ItemsCallback. loadNewPublications builds the request from the
 * paging fields and the day limit, then parses an OK body as XML through SearchResult. It records
 * 1 or 12 in resultCode for deliverNewPublications.
 */
package com.zalvafen.smartcity.third.hbl.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.d.HttpClientFactory;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class NewPublicationsTask extends AsyncTask<Void, Void, List> {

	private HttpClient httpClient;
	private int limitDays;
	private int pageNumber;
	private int rowsPerPage;

	private int resultCode;
	private ItemsCallback callback;

	public NewPublicationsTask(ItemsCallback callback, String limitDays, int pageNumber, int rowsPerPage) {
		this.callback = callback;
		httpClient = HttpClientFactory.createHttpClient(10000, 10000, 1024);
		// The day limit arrives as a string and is parsed here. A null or non-numeric value
		// therefore throws NumberFormatException from the constructor, before the task can run.
		this.limitDays = Integer.parseInt(limitDays);
		this.pageNumber = pageNumber;
		this.rowsPerPage = rowsPerPage;
	}

	@Override
	protected List doInBackground (Void... params) {
		return loadNewPublications(params);
	} 
	
	@Override
	protected void onPostExecute(List result) {
		deliverNewPublications(result);
	}
	
	// 载入新书通报
	protected List loadNewPublications (Void... params) {
		List items;
		try {
			HttpGet get = new HttpGet(String.format("http://hbtinterlib.library.hb.cn/opac/api/search?rows=%s&page=%s&libcode=&booktype=&limitDays=%s&queryType=search_newpublications&searchType=newpub&timestamp=%s",
							rowsPerPage, pageNumber,
							(limitDays > 0 ? limitDays : ""), System.currentTimeMillis()));
			HttpResponse response = httpClient.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Any non-OK status or exception skips this and ends with code 12 and a null list.
				resultCode = 1;
				items = SearchResult.parseXml(response.getEntity().getContent());
				return items;
			}
		} catch (Exception e) {
		} finally {
			// The client is shut down after this one request, so the instance cannot fetch a
			// second page.
			httpClient.getConnectionManager().shutdown();
		}
		// request failed
		resultCode = 12;
		return null;
	}
	
	// 投递结果
	protected void deliverNewPublications (List result) {
		if (!isCancelled()) callback.onResult(result, resultCode);
	}
}
