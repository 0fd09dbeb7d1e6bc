/*
 * Sends an upvote for one comment in the background and reports the parsed status map to a
 * CommentCallback on the main thread. fetchPraise posts the comment id and the current session
 * user id, parses a 200 response with CommentParser.parseStatus and records failures in errorCode.
 * deliverResult forwards the map and code unless the task was cancelled or the callback is gone.
 */
package com.zalvafen.smartcity.college.comment.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.CommentCallback;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.comment.CommentParser;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.util.CommentUrls;
import com.zalvafen.smartcity.college.util.NoopUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CommentPraiseTask extends AsyncTask {
	private WeakReference callbackRef;
	private int errorCode;
	private int commentId;

	public CommentPraiseTask(CommentCallback callback, int commentId) {
		errorCode = 1;
		callbackRef = new WeakReference(callback);
		this.commentId = commentId;
	}

	/**
	 * Returns null on a non-200 status or any exception, with errorCode set to -100 or to the
	 * ApiException's code. The callback receives that null map together with the code.
	 */
	protected HashMap fetchPraise(Void avoid[]) {
		try {
			List nvps = new ArrayList();
			nvps.add(new BasicNameValuePair("comment_id", String.valueOf(commentId)));
			// The user id is read from the UserSession singleton at request time rather than
			// passed to the constructor.
			nvps.add(new BasicNameValuePair("uid", String.valueOf(UserSession.getInstance().getUserId())));
			HttpClient client = AppUtils.getHttpClient();
			HttpPost post = new HttpPost(CommentUrls.upvote);
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				String charset = "UTF-8";
				String responseData = EntityUtils.toString(response.getEntity(), charset);
				NoopUtils.ignore(responseData);
				return CommentParser.parseStatus(responseData);
			} else {
				errorCode = -100;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			errorCode = e.getErrorCode();
		} catch (Exception e) {
			errorCode = -100;
		}
		return null;
	}

	protected void deliverResult(HashMap result) {
		if (isCancelled() || callbackRef == null || callbackRef.get() == null) {
			return;
		} else {
			((CommentCallback) callbackRef.get()).onPraiseResult(result, errorCode);
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return fetchPraise(new Void[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap) result);
	}
}
