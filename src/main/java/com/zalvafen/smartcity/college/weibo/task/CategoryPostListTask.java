/*
 * Fetches one page of posts from the post list endpoint on a background thread and hands them to a
 * CommentLoadCallback on the UI thread. requestPosts builds a form POST from the constructor's
 * filters, parsePosts turns the JSON reply into WeiboItem objects, and deliverPosts reports the
 * list together with resultCode, the status that the other two methods set along the way. A code
 * of 1 means success, a server retcode other than 1 is passed on unchanged, and unparseable JSON
 * yields 2.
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

public class CategoryPostListTask extends AsyncTask<Void, Void, List<WeiboItem>> {

    private int publisherId;
    private int category;
    private int objective;
    private long parentId;
    private int topicId; // never assigned, always sent as 0
    private int type;
    private long offset;
    /**
     * Starts at 1 and is only overwritten on failure, so a non-null list always arrives with code
     * 1 and a null list always arrives with the reason for the failure.
     */
    private int resultCode = 1;
    /**
     * Held weakly so a pending task does not keep the callback alive; if the callback has been
     * collected, the result is dropped silently.
     */
    private WeakReference<CommentLoadCallback> callbackRef;

    public CategoryPostListTask(CommentLoadCallback callbackRef, int publisherId, int category,
            int objective, long parentId, long offset, int type) {
        this.callbackRef = new WeakReference<CommentLoadCallback>(callbackRef);
        this.publisherId = publisherId;
        this.category = category;
        this.objective = objective;
        this.parentId = parentId;
        this.offset = offset;
        this.type = type;
    }

    /**
     * A missing or mistyped field in any item throws JSONException, so one malformed post discards
     * the whole page instead of skipping that item. An empty data array gives an empty list, not
     * null.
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
                int sex = postJson.getInt("sex");
                String publisher = postJson.getString("publisher");
                String school = postJson.getString("school");
                String location = postJson.getString("location");
                
                int love = postJson.getInt("love");
                int share = postJson.getInt("share");
                
                String photos = postJson.getString("photos");
                long time = postJson.getLong("created");
                // The server sends a number here; any non-zero value, such as 3, becomes true.
                Boolean unreadLove = postJson.getInt("unread_love") != 0;
                int topic = postJson.getInt("topic_id");

                // the comment count is not read here and passed as 0
                ret.add(new WeiboItem(id, nick, publisher, photo, sex,
                        content, time, photos, school, location, love, 0,
                        share, unreadLove, topic));
            }
            return ret;
        }
    }

    protected List<WeiboItem> requestPosts(Void... params) {
        List<WeiboItem> ret = null;
        try {
            // The page size is fixed at ten items per request, and offset sets where the page
            // starts. Every parameter is numeric, so the values are concatenated without URL
            // encoding.
            String response = NetUtils.postRequest(
                    "http://www.campus.example/college/post/get_list", "category="
                            + category + "&objective=" + objective + "&parent="
                            + parentId + "&publisher=" + publisherId
                            + "&offset=" + offset + "&length=10"
                            + "&type="+type+"&topicid="+topicId);
            ret = parsePosts(response);
        } catch (JSONException e) {
            // Only JSON failures are caught; ret stays null and the caller sees code 2.
            resultCode = 2;
        }
        return ret;
    }

    protected void deliverPosts(List<WeiboItem> result) {
        if (isCancelled())
            return;
        // Runs on the UI thread through onPostExecute, so the callback can touch views directly.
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
