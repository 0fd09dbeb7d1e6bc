/*
 * Refreshes the current user's education and school id in the background. It posts the session
 * user id, and on a retcode of 1 it stores both values in UserSession and in string preferences.
 * It returns nothing and has no post-execute step, so callers learn of neither success nor
 * failure.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvafen.smartcity.third.college.http.RequestParams;
import com.zalvafen.smartcity.third.college.http.WcfHttpClient;
import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.util.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSyncTask
extends AsyncTask {
    private Context context;

    public ProfileSyncTask(Context context) {
        this.context = context;
    }

    protected Void syncSchoolInfo(Void ... params) {
        RequestParams requestParams = new RequestParams();
        requestParams.params.put("user_id", new StringBuilder().append(UserSession.getUserId()).toString());
        String result = new WcfHttpClient().post("http://www.campus-service.example/college/my/profile", requestParams);
        // A null reply, a retcode other than 1, or a JSON error leaves the session and preferences
        // unchanged.
        if (result == null) return null;
        try {
            JSONObject json = new JSONObject(result);
            int retcode = json.getInt("retcode");
            if (retcode != 1) return null;
            JSONObject data = json.getJSONObject("data");
            JSONObject profile = data.getJSONObject("profile");
            String educationIdStr = profile.getString("education");
            String schoolIdStr = profile.getString("school_id");
            // Both values are read before either is stored, so a missing key updates neither.
            // FriendDao and DeleteFriendTask build their paths from the education value stored
            // here.
            UserSession.setEducation(educationIdStr);
            UserSession.setSchoolId(schoolIdStr);
            CommonTool.putStringPref(this.context, "school", schoolIdStr);
            CommonTool.putStringPref(this.context, "education", educationIdStr);
            return null;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object ... args) {
        return this.syncSchoolInfo((Void[])args);
    }
}
