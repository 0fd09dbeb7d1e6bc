/*
 * Background task that fetches one activity's detail for the detail screen. The screen's request
 * type picks the service path: 0, 4 and 6 send params[0] alone, any other type also sends
 * params[1] and the current user's id and password. The first element of the JSON array reply
 * becomes an ActivityInfo, which onDetailLoaded stores on the screen before calling fillViews; a
 * null result closes the screen with a toast.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.common.CurrentUser;
import com.zalvafen.smartcity.third.college.friend.FriendInfo;
import com.zalvafen.smartcity.third.college.widget.LoadingDialog;

import org.json.JSONArray;

public class LoadActivityDetailTask extends AsyncTask {

    private LoadingDialog progressDialog;
    final ActivityDetailActivity activity;

    public LoadActivityDetailTask(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * params[1] is read only on the last branch, outside the try, so callers with other request
     * types must pass two strings or an ArrayIndexOutOfBoundsException is thrown.
     */
    protected ActivityInfo loadActivityDetail(String... params) {
        String refresh = "";
        if (activity.requestType == 0 || activity.requestType == 4 || activity.requestType == 6) {
            refresh = activity.activityService.request("getOneActivityDetail/"
                            + params[0] );
        } else if (activity.requestType == 6) {
            refresh = activity.activityService.request("getOneActivityDetail/"
                            + params[0]);
        } else {
            refresh = activity.activityService.request("getActivityAndUserDetail/"
                    + params[0] + "/"
                    + params[1] + "/"
                    + CurrentUser.getUserId() + "/"
                    + CurrentUser.getPassword());
        }
        JSONArray json = null;
        // A null reply, bad JSON or a missing key is logged and becomes a null result.
        try {
            json = new JSONArray(refresh.toString());

            // An empty array skips the mapping and returns null, the same as a failure.
            if ((json != null) && (json.length() != 0) && (0 < json.length())) {
                ActivityInfo requestActivity = new ActivityInfo();
                // Keys map to fields as written: Type to state, Description to place, StartDay to
                // end time, EndDay to address, Time to contact, CreateTime to start time,
                // SchoolRequest to create time, EducationRequest to tag and SexRequest to count.
                requestActivity.setId(json.getJSONObject(0).getInt("ID"));
                requestActivity.setState(json.getJSONObject(0).getInt("Type"));
                requestActivity.setDescription(ActivityInfo.getTypeName(requestActivity.getState()));
                requestActivity.setTitle(json.getJSONObject(0).getString("Title"));
                requestActivity.setPlace(json.getJSONObject(0).getString("Description"));
                requestActivity.setPublisher(FriendInfo.fromJson(json.getJSONObject(0)));
                requestActivity.setEndTime(json.getJSONObject(0).getString("StartDay"));
                requestActivity.setAddress(json.getJSONObject(0).getString("EndDay"));
                requestActivity.setContact(json.getJSONObject(0).getString("Time"));
                requestActivity.setStartTime(json.getJSONObject(0).getString("CreateTime"));
                requestActivity.setCreateTime(json.getJSONObject(0).getString("SchoolRequest"));
                requestActivity.setTag(json.getJSONObject(0).getString("EducationRequest"));
                requestActivity.setCount(json.getJSONObject(0).getInt("SexRequest"));
                requestActivity
                        .setImageUrl(CommonTool.removeEscapeMark(requestActivity
                                .getCount()));

                return requestActivity;
            }
        } catch (Exception e) {
            Log.e("ActivityDetailActivity", e.getMessage(), e);
        }
        return null;
    }

    protected void onDetailLoaded(ActivityInfo danamicalRequest) {
        progressDialog.dismiss();
        if (danamicalRequest == null) {
            Toast.makeText(activity, "未获取活动详情", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            // The loaded object replaces the screen's activity before fillViews, which reads from
            // it.
            activity.activity = danamicalRequest;
            activity.fillViews();
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadActivityDetail((String[])params);
    }

    @Override
    protected void onPostExecute(Object Result) {
        this.onDetailLoaded((ActivityInfo)Result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new LoadingDialog(activity, activity.getText(2131231458).toString(),
                "正在获取活动详情...");
        progressDialog.show();
    }
}
