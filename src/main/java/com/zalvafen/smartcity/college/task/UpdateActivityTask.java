/*
 * Posts the activity's id, group id, title, content and category, with the session user id, to the
 * edit endpoint. It then hands the same object and the parsed result code to onActivitiesSaved.
 * Unlike SaveActivityTask, nothing is written back into the object, so the outcome is only in
 * resultCode. resultCode replaces its initial 1 on every return path. Delivery is skipped if the
 * task was cancelled or the view is gone.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.util.ActivityUrls;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Sends the edited fields of an existing activity, identified by its id.
 */
public class UpdateActivityTask extends AsyncTask<Void,Void,Void>{
    private WeakReference viewRef;
    private Activities activity;
    private int resultCode=1;
    public UpdateActivityTask(ActivityView view,Activities activity){
        viewRef=new WeakReference(view);
        this.activity=activity;
    }
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
            // Sends whatever id the object currently holds.
            params.put("activity_id",String.valueOf(activity.id));
            // A null group throws here and is reported as -100 by the generic catch.
            params.put("group_id",String.valueOf(activity.group.id));
            params.put("title",activity.title);
            params.put("detail",activity.content);
            params.put("targets",activity.category);
            String results=NetUtils.postMap(ActivityUrls.edit,params);
            // The server's code replaces the default 1 even on success.
            resultCode=ActivityResponseParser.parseResultCode(results);
        } catch (ApiException e) {
            e.printStackTrace();
            resultCode=e.getErrorCode();
        } catch (Exception e) {
            e.printStackTrace();
            resultCode=-100;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }
    protected void deliverResult(Void v){
        if(isCancelled()||viewRef==null||viewRef.get()==null) return;
        ((ActivityView)viewRef.get()).onActivitiesSaved(activity,resultCode);
    }
}
