/*
 * Posts a reply to an existing comment in the background and reports to a CommentCallback on the
 * main thread. sendReply sends the parent comment id, the reply text and the author id, plus the
 * location when non-empty, and parses a 200 response with CommentParser.parseCommentCount into
 * resultCode. deliverResult then calls onCommentSubmitted with resultCode and errorCode, unless
 * the task was cancelled or the callback has been collected.
 */
package com.zalvafen.smartcity.college.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.smartcity.college.callback.CommentCallback;
import com.zalvafen.smartcity.college.domain.Comment;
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

public class CommentReplyTask extends AsyncTask {
	/**
	 * Starts at 0 and is set only on a parsed 200 response, so a failure delivers 0 alongside the
	 * code in errorCode. ReplyCallback copies it into the activity's comment count on success.
	 */
	private int resultCode;
	private WeakReference callbackRef;
	private int errorCode;
	/**
	 * Id of the comment being replied to, sent as comment_id; the reply's own fields come from
	 * comment.
	 */
	private int parentId;
	private Comment comment;

	public CommentReplyTask(CommentCallback callback, int parentId, Comment comment) {
		resultCode = 0;
		errorCode = 1;
		callbackRef = new WeakReference(callback);
		this.comment = comment;
		this.parentId = parentId;
	}

	protected Void sendReply(Void avoid[]) {
		try {
			List nvps = new ArrayList();
			nvps.add(new BasicNameValuePair("comment_id", String.valueOf(parentId)));
			nvps.add(new BasicNameValuePair("content", comment.content));
			nvps.add(new BasicNameValuePair("uid", String.valueOf(comment.user.id)));
			if (!TextUtils.isEmpty(comment.user.location))
				nvps.add(new BasicNameValuePair("location", comment.user.location));
			HttpClient client = AppUtils.getHttpClient();
			HttpPost post = new HttpPost(CommentUrls.reply);
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				String responseData = EntityUtils.toString(response.getEntity(), "UTF-8");
				NoopUtils.ignore(responseData);
				resultCode = CommentParser.parseCommentCount(responseData);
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

	/**
	 * Runs on the main thread via onPostExecute; the Void argument is always null and unused.
	 */
	protected void deliverResult(Void result) {
		if (isCancelled() || callbackRef == null || callbackRef.get() == null) {
			return;
		} else {
			((CommentCallback) callbackRef.get()).onCommentSubmitted(resultCode, errorCode);
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return sendReply(new Void[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Void) result);
	}
}
