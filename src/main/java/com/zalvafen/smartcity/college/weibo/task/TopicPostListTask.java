/*
 * Fetches one page of posts in a topic and hands them to a CommentLoadCallback on the UI thread.
 * requestPosts sends the paging values and topic id to the post list endpoint, with category,
 * parent and objective fixed. parsePosts maps the JSON reply to WeiboItem objects, and
 * deliverPosts passes the list along with resultCode. A code of 1 means success, a server retcode
 * other than 1 is passed on as is, and bad JSON gives 2.
 */
package com.zalvafen.smartcity.college.weibo.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;
import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPostListTask extends AsyncTask<Void, Void, List<WeiboItem>> {

    private int publisherId;
    private long offset;
    private int type;
    private int topicId;
    /**
     * The page size is chosen by the caller and sent as the length parameter.
     */
    private int length;
    private int resultCode = 1;
    private WeakReference<CommentLoadCallback> callbackRef;

    public TopicPostListTask(CommentLoadCallback callbackRef, int publisherId,
            long offset, int type, int topicId, int length) {
        this.callbackRef = new WeakReference<CommentLoadCallback>(callbackRef);
        this.publisherId = publisherId;
        this.offset = offset;
        this.type = type;
        this.topicId = topicId;
        this.length = length;
    }

    /**
     * Reads each post's comment count as well as its other fields. A missing field in any post
     * fails the whole page with code 2, and an empty data array gives an empty list.
     */
    private List<WeiboItem> parsePosts(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        int responseCode = jObj.getInt("retcode");
        if (responseCode != 1) {
            resultCode = responseCode;
            return null;
        } else {
            List<WeiboItem> ret = new ArrayList<WeiboItem>();
            JSONArray data = jObj.getJSONArray("data");
            for (int i = 0; i < data.length(); ++i) {
                JSONObject postJson = data.getJSONObject(i);
                String content = postJson.getString("content");
                long id = postJson.getLong("id");
                String nick = postJson.getString("nick");
                String photo = postJson.getString("photo");
                String publisher = postJson.getString("publisher");
                int sex = postJson.getInt("sex");
                String school = postJson.getString("school");
                String location = postJson.getString("location");
                int comment = postJson.getInt("comment");
                int love = postJson.getInt("love");
                int share = postJson.getInt("share");
                String photos = postJson.getString("photos");
                long time = postJson.getLong("created");
                // Any non-zero number is treated as unread.
                Boolean unreadLove = postJson.getInt("unread_love") != 0;
                int topic = postJson.getInt("topic_id");

                ret.add(new WeiboItem(id, nick, publisher, photo, sex,
                        content, time, photos, school, location, love, comment,
                        share, unreadLove, topic));
            }
            return ret;
        }
    }

    protected List<WeiboItem> requestPosts(Void... params) {
        List<WeiboItem> ret = null;
        try {
            // Category is pinned to 7, and parent and objective to 0. For example, publisher 5,
            // offset 0, length 20, type 1 and topic 9 send
            // publisher=5&offset=0&length=20&type=1&category=7&parent=0&objective=0&topic_id=9.
            String response = NetUtils.postRequest(
                    "http://www.campus.example/college/post/get_list", "publisher="
                            + publisherId + "&offset=" + offset + "&length="
                            + length + "&type=" + type
                            + "&category=7&parent=0&objective=0"
                            + "&topic_id=" + topicId);
            ret = parsePosts(response);
        } catch (JSONException e) {
            // Only JSON failures are caught; ret stays null and the callback sees code 2.
            resultCode = 2;
        }
        return ret;
    }

    protected void deliverPosts(List<WeiboItem> result) {
        if (isCancelled())
            return;
        // The result is dropped if the task was cancelled or the callback has been collected.
        if (callbackRef != null && callbackRef.get() != null)
            callbackRef.get().onResult(result, resultCode);
    }

    @Override
    protected List<WeiboItem> doInBackground(Void... params) {
        return requestPosts(params);
    }

    @Override
    protected void onPostExecute(List<WeiboItem> result) {
        deliverPosts(result);
    }

}
