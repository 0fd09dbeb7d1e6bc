/*
 * Background task that sends a join request for the activity shown on the detail screen.
 * onPreExecute shows a loading dialog, doInBackground builds a query from the activity id, the
 * auto-activity id and the current user's profile and credentials and sends it through the
 * screen's activity service, and onPostExecute closes the dialog and reports the outcome.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.CurrentUser;
import com.zalvafen.smartcity.third.college.widget.LoadingDialog;

import java.net.URLEncoder;

public class JoinActivityTask extends AsyncTask {

    private LoadingDialog progressDialog;
    final ActivityDetailActivity activity;

    public JoinActivityTask(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    protected String sendJoinRequest(Object... params) {
        String userName;
        // The user name is URL-encoded as UTF-8, and if encoding throws the raw name is sent;
        // every other value is appended without encoding.
        try {
            userName = URLEncoder.encode(CurrentUser.getUserName(), "utf-8");
        } catch (Exception e) {
            userName = CurrentUser.getUserName();
        }
        // The query begins "?&", e.g. "sendMatchRequest?&ActivityID=7&Sex=..." for activity id 7.
        String query = "sendMatchRequest?"
                + "&ActivityID=" + activity.activity.getId()
                + "&Sex=" + CurrentUser.getSex()
                + "&SchoolID=" + CurrentUser.getSchoolId()
                + "&EducationID=" + CurrentUser.getEducationId()
                + "&Phone=" + CurrentUser.getPhone()
                + "&UserName=" + userName
                + "&userID=" + CurrentUser.getUserId()
                + "&password=" + CurrentUser.getPassword()
                + "&AutoActivityID=" + activity.autoActivityId
                + "&imageURL=" + CurrentUser.getImageUrl();
        String result = activity.activityService.request(query);
        Log.d("ActivityDetailActivity", result + "");
        return result;
    }

    protected void handleJoinResult(String result) {
        progressDialog.dismiss();
        // Only the exact reply "1" counts as success and closes the screen; null or any other
        // reply shows a failure toast and keeps it open.
        if (result == null || !result.equals("1")) {
            Toast.makeText(activity, "请求加入失败", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "请求加入成功，请等待发起人的同意",
                    Toast.LENGTH_LONG).show();
            activity.finish();
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.sendJoinRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.handleJoinResult((String)result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new LoadingDialog(activity, activity.getText(2131231458).toString(),
                "正在请求加入...");
        progressDialog.show();
    }
}
