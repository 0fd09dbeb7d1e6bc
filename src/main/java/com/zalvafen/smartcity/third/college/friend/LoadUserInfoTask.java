/*
 * Fetches the detail screen's target user and shows it. onPreExecute swaps the content for the
 * loading view, and doInBackground posts the session user id and target id, then builds a
 * FriendInfo from the JSON reply. onUserInfoLoaded swaps the views back, stores the result in the
 * activity's friendInfo and calls showFriendInfo. A failure or a retcode other than 1 gives null,
 * which brings a toast and finishes the activity.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.api.NetUtils;

import java.util.HashMap;

import org.json.JSONObject;

class LoadUserInfoTask
extends AsyncTask {
    final FriendDetailActivity activity;

    LoadUserInfoTask(FriendDetailActivity activity) {
        this.activity = activity;
    }

    protected FriendInfo loadUserInfo(Void ... arg0) {
        FriendInfo info = null;
        // A negative targetUserId skips the request and yields null.
        if (this.activity.targetUserId >= 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
            params.put("target_id", String.valueOf(this.activity.targetUserId));
            String result = NetUtils.postMap("http://www.campus-service.example/college/user/get_info", params);
            try {
                // A null or non-JSON reply throws here and is caught below, giving null.
                JSONObject json = new JSONObject(result);
                int retcode = json.getInt("retcode");
                // Expected shape: retcode 1 with data.info holding nick, photo and optional
                // fields.
                if (retcode == 1) {
                    JSONObject data = json.getJSONObject("data");
                    JSONObject infoJson = data.getJSONObject("info");
                    String nick = infoJson.getString("nick");
                    // School, gender and education are optional: a missing key gives an empty
                    // school or -1, while a missing nick or photo gives null.
                    String school = "";
                    try {
                        school = infoJson.getString("school");
                    }
                    catch (Exception e) {
                        school = "";
                    }
                    int gender = -1;
                    try {
                        gender = infoJson.getInt("");
                    }
                    catch (Exception e) {
                        gender = -1;
                    }
                    int education = -1;
                    try {
                        education = infoJson.getInt("education");
                    }
                    catch (Exception e) {
                        education = -1;
                    }
                    String imgUrl = infoJson.getString("photo");
                    FriendInfo friend = new FriendInfo();
                    friend.setName(nick);
                    friend.setSchoolName(school);
                    friend.setGender(gender);
                    // setEducationLevel also sets the education name; -1 matches none of its cases
                    // and gets the default value.
                    friend.setEducationLevel(education);
                    friend.setDisplayName(nick);
                    friend.setImageUrl(imgUrl);
                    return friend;
                }
            }
            catch (Exception e) {
                info = null;
            }
        }
        return info;
    }

    protected void onUserInfoLoaded(FriendInfo result) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        if (result == null) {
            Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
        this.activity.friendInfo = result;
        this.activity.showFriendInfo();
    }

    @Override
    protected Object doInBackground(Object ... args) {
        return this.loadUserInfo((Void[])args);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onUserInfoLoaded((FriendInfo)result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.contentLayout.setVisibility(View.GONE);
    }
}
