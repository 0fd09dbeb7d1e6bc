/*
 * Loads a page of hot topics on a background thread and returns them to a TopicListCallback on the
 * UI thread. requestTopics posts type and offset, and optionally a sort key, parseTopics maps each
 * JSON entry to a TopicItem, and deliverTopics passes the list along with resultCode. Every
 * failure is reported as 2, whether it is a server retcode other than 1 or bad JSON, so the
 * server's own code is not passed on.
 */
package com.zalvafen.smartcity.college.weibo.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.weibo.model.TopicItem;
import com.zalvafen.smartcity.college.weibo.callback.TopicListCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotTopicListTask extends AsyncTask<Void, Void, List<TopicItem>> {

    private int type;
    private long offset;
    /**
     * The value "-1" means no sort order, and any other value is sent as the sortby parameter.
     */
    private String sortBy;
    private int resultCode = 1;
    private WeakReference<TopicListCallback> callbackRef;

    public HotTopicListTask(TopicListCallback callbackRef, long offset,
            int type, String sortBy) {
        this.callbackRef = new WeakReference<TopicListCallback>(callbackRef);
        this.type = type;
        this.offset = offset;
        this.sortBy = sortBy;
    }

    /**
     * Returns null when the server reports an error; on success an empty data array yields an
     * empty list. A single malformed entry fails the whole page.
     */
    private List<TopicItem> parseTopics(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        int responseCode = jObj.getInt("retcode");
        if (responseCode != 1) {
            resultCode = 2;
            return null;
        } else {
            List<TopicItem> list = new ArrayList<TopicItem>();
            JSONArray data = jObj.getJSONArray("data");
            for (int i = 0; i < data.length(); ++i) {
                JSONObject topicJson = data.getJSONObject(i);
                // The topic's logo is read from the photo field.
                String logo = topicJson.getString("photo");
                String topic = topicJson.getString("topic");
                String topicContent = topicJson.getString("topic_content");
                int topicId = topicJson.getInt("id");
                list.add(new TopicItem(topic, topicContent, logo, topicId));
            }
            return list;
        }
    }

    protected List<TopicItem> requestTopics(Void... params) {
        List<TopicItem> ret = null;
        try {
            String response;
            // equals is called on sortBy, so it must be non-null. For example, with type 1 and
            // offset 0, the value "-1" sends type=1&offset=0, while "hot" appends &sortby=hot.
            if (sortBy.equals("-1")) {
                response = NetUtils.postRequest(
                        "http://www.campus.example/college/post/get_hot_topic_list", "type=" + type
                                + "&offset=" + offset);
            } else {
                response = NetUtils.postRequest(
                        "http://www.campus.example/college/post/get_hot_topic_list", "type=" + type
                                + "&offset=" + offset + "&sortby=" + sortBy);
            }
            ret = parseTopics(response);
        } catch (JSONException e) {
            resultCode = 2;
        }
        return ret;
    }

    protected void deliverTopics(List<TopicItem> result) {
        if (isCancelled())
            return;
        // Skipped if the task was cancelled or the callback has been garbage collected.
        if (callbackRef != null && callbackRef.get() != null)
            callbackRef.get().onResult(result, resultCode);
    }

    @Override
    protected List<TopicItem> doInBackground(Void... params) {
        return requestTopics(params);
    }

    @Override
    protected void onPostExecute(List<TopicItem> result) {
        deliverTopics(result);
    }

}
