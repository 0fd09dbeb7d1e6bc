/*
 * Publishes a post and reports the outcome to an OnResultListener. requestPublish sends the
 * publisher, category, objective and parent, plus the URL-encoded content and location.
 * parsePublishResponse reads the new post's id from the reply. deliverResult then passes a map, or
 * null, with resultCode, which is 1 on success and 2 on any server or parsing failure.
 */
package com.zalvafen.smartcity.college.weibo.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishPostTask extends AsyncTask<Void, Void, Map> {

    private int publisherId;
    private String content;
    private String location;
    private int categoryId;
    private int objective;
    private long parentId;
    private int resultCode = 1;
    private WeakReference<OnResultListener> callbackRef;

    public PublishPostTask(OnResultListener callbackRef, int publisherId,
            String content, String location, int categoryId, int objective,
            long parentId) {
        this.callbackRef = new WeakReference<OnResultListener>(callbackRef);
        this.publisherId = publisherId;
        this.categoryId = categoryId;
        this.objective = objective;
        this.parentId = parentId;
        this.content = content;
        this.location = location;
    }

    private Map parsePublishResponse(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        int responseCode = jObj.getInt("retcode");
        if (responseCode != 1) {
            resultCode = 2;
            return null;
        } else {
            // The map is a raw HashMap keyed by strings: "id" holds an Integer, and "content"
            // echoes the text as it was submitted, not as the server stored it.
            Map ret = new HashMap();
            JSONObject data = jObj.getJSONObject("data");
            ret.put("id", data.getInt("id"));
            ret.put("content", content);
            return ret;
        }
    }

    protected Map requestPublish(Void... params) {
        Map ret = null;
        try {
            // Only content and location are encoded because they are free text; the other fields
            // are numbers.
            String response = NetUtils.postRequest(
                    "http://www.campus.example/college/post/publish", "publisher="
                            + publisherId + "&category=" + categoryId
                            + "&objective=" + objective + "&parent=" + parentId
                            + "&content=" + encode(content) + "&location="
                            + encode(location));
            ret = parsePublishResponse(response);
        } catch (JSONException e) {
            resultCode = 2;
        }
        return ret;
    }

    /**
     * String.valueOf turns null into the text "null", so a null location is sent as those four
     * letters. The platform must support UTF-8, so the fallback to the raw value is not reached in
     * practice.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    protected void deliverResult(Map result) {
        if (isCancelled())
            return;
        // Skipped after cancellation or once the listener has been collected.
        if (callbackRef != null && callbackRef.get() != null)
            callbackRef.get().onResult(result, resultCode);
    }

    @Override
    protected Map doInBackground(Void... params) {
        return requestPublish(params);
    }

    @Override
    protected void onPostExecute(Map result) {
        deliverResult(result);
    }

}
