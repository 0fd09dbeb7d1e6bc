/*
 * Fetches one page of comments for an object in the background and hands the parsed list to a
 * CommentCallback on the main thread. loadComments posts the object's category and id with the
 * page offset and length, parses a 200 response and records any failure in errorCode.
 * deliverResult then passes the list and code to the callback, unless the task was cancelled or
 * the callback has been collected.
 */
package com.zalvafen.smartcity.college.comment.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.college.callback.CommentCallback;
import com.zalvafen.smartcity.college.domain.Comment;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.comment.CommentParser;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.util.CommentUrls;
import com.zalvafen.smartcity.college.util.NoopUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CommentListTask extends AsyncTask {
	/**
	 * The callback is held weakly so a pending task does not keep it alive, for example an
	 * activity; delivery is skipped once it is gone.
	 */
	private WeakReference callbackRef;
	private int errorCode;
	private Comment comment;
	private ItemQuery pageInfo;

	public CommentListTask(CommentCallback callback, Comment comment, ItemQuery pageInfo) {
		// 1 means success, -100 a network failure
		errorCode = 1;
		callbackRef = new WeakReference(callback);
		this.comment = comment;
		this.pageInfo = pageInfo;
	}

	/**
	 * Runs on the AsyncTask worker thread, and the argument is unused. It never returns null: on a
	 * non-200 status or any exception it returns an empty list with errorCode set, using the
	 * ApiException's own code or -100 for everything else.
	 */
	protected List loadComments(Void avoid[]) {
		try {
			List nvps = new ArrayList();
			nvps.add(new BasicNameValuePair("category", comment.objType));
			nvps.add(new BasicNameValuePair("id", String.valueOf(comment.objId)));
			nvps.add(new BasicNameValuePair("offset", String.valueOf(pageInfo.offset)));
			nvps.add(new BasicNameValuePair("length", String.valueOf(pageInfo.length)));
			HttpClient client = AppUtils.getHttpClient();
			HttpPost post = new HttpPost(CommentUrls.normalList);
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				String charset = "UTF-8";
				String responseData = EntityUtils.toString(response.getEntity(), charset);
				NoopUtils.ignore(responseData);
				return CommentParser.parseCommentList(responseData, comment);
			} else {
				errorCode = -100;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			errorCode = -100;
		}
		return new ArrayList();
	}

	protected void deliverResult(List result) {
		// Called on the main thread from onPostExecute, so the callback can touch views. The
		// errorCode written in the background is read here.
		if (isCancelled() || callbackRef == null || callbackRef.get() == null) {
			return;
		} else {
			((CommentCallback) callbackRef.get()).onCommentsLoaded(comment, result, errorCode);
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return loadComments(new Void[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((List) result);
	}
}
