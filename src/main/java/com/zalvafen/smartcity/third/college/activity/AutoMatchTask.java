/*
 * Background task that asks the activity service for an automatically matched activity id and then
 * hands it to LoadActivityDetailTask. onPreExecute shows a loading dialog, doInBackground builds
 * the request path from the screen's auto-activity id and the current user's id and password, and
 * onPostExecute closes the dialog and either finishes the screen or chains the detail load.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.CurrentUser;
import com.zalvafen.smartcity.third.college.widget.LoadingDialog;

public class AutoMatchTask extends AsyncTask {
    private LoadingDialog progressDialog;
    final ActivityDetailActivity activity;

    public AutoMatchTask(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    protected String fetchAutoMatchId(Object... params) {
        String refresh = activity.activityService.request("autoMatchActivity/"
                + activity.autoActivityId + "/"
                + CurrentUser.getUserId() + "/"
                + CurrentUser.getPassword());
        Log.d("ActivityDetailActivity",refresh + "");
        return refresh;
    }

    protected void handleAutoMatchResult(String result) {
        progressDialog.dismiss();
        // Null or the string "0" means no match: a failure toast is shown and the detail screen
        // closes; any other reply is passed on as the single detail parameter.
        if (result == null || result.equals("0")) {
            Toast.makeText(activity, "获取推荐活动失败", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            new LoadActivityDetailTask(activity).execute(new String[]{result});
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchAutoMatchId(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.handleAutoMatchResult((String)result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new LoadingDialog(activity, activity.getText(2131231458).toString(),
                "正在获取推荐活动标识...");
        progressDialog.show();
    }
}
