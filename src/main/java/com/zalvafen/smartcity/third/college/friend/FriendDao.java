/*
 * Fetches one page of the current user's friends. It builds a path from the session's user id,
 * education value and page number, sends a GET through WcfHttpClient, and parses the JSON array
 * body into FriendInfo objects. It never returns null, so callers can iterate the result directly;
 * failures give an empty or partial list.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.util.Log;

import com.zalvafen.smartcity.third.college.http.WcfHttpClient;
import com.zalvafen.smartcity.third.college.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendDao {
    public static List fetchFriends(int page) {
        List list = new ArrayList();
        String url = "viewMyFriend/" + UserSession.getUserId() + "/" + UserSession.getEducation() + "/" + page;
        String jsonStr = new WcfHttpClient().get(url);
        Log.d("[FriendDAO]", new StringBuilder(String.valueOf(jsonStr)).toString());
        if (jsonStr != null) {
            // An empty body means no friends, and the empty list is returned before any parsing.
            if ("".equals(jsonStr)) {
                return list;
            }
            try {
                JSONArray arr = new JSONArray(jsonStr.toString());
                if (arr != null) {
                    int arrlen = arr.length();
                    if (arrlen != 0) {
                        int i = 0;
                        while (i < arr.length()) {
                            try {
                                JSONObject temp = arr.getJSONObject(i);
                                FriendInfo friend = FriendInfo.fromJson(temp);
                                list.add(friend);
                            }
                            catch (Exception e) {
                                // A malformed element is logged and skipped so the rest still
                                // load: 5 elements with 1 bad one give 4 friends.
                                Log.e("[FriendDAO]", e.getMessage(), e);
                            }
                            ++i;
                        }
                        return list;
                    }
                }
            }
            catch (Exception e) {
                // A body that is not a JSON array is logged and yields the empty list.
                Log.e("[FriendDAO]", e.getMessage(), e);
                return list;
            }
        }
        return list;
    }
}
