/*
 * Fetches one activity's detail on a background thread and hands the parsed object to the view on
 * the UI thread. The constructor keeps the view weakly and stores the id. doInBackground posts the
 * session user id and that id to the detail endpoint and parses the reply. onPostExecute forwards
 * to deliverResult, which drops the result if the task was cancelled or the view has been
 * collected. errorCode is written on the worker thread and read in deliverResult afterwards.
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
 * Loads one activity's detail for the current user and passes it to onActivitiesSaved.
 */
public class ActivityDetailTask extends AsyncTask<Void,Void,Activities>{
    /**
     * Weak, so a pending request does not keep a closed view alive; it can be cleared before
     * delivery.
     */
    private WeakReference viewRef;
    /**
     * Stays 1 unless one of the catches below replaces it with the exception's code or -100.
     */
    private int errorCode=1;
    private int activityId;

    public ActivityDetailTask(ActivityView view,int activityId){
        viewRef=new WeakReference(view);
        this.activityId=activityId;
    }
    @Override
    protected Activities doInBackground(Void... voids) {
        // Stays null if the request or the parse fails, so onActivitiesSaved must accept a null
        // activity and read errorCode.
        Activities activity=null;
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("activity_id",String.valueOf(activityId));
            // Blocking network call, allowed here because doInBackground runs off the UI thread.
            String results= NetUtils.postMap(ActivityUrls.detail,params);
            activity=ActivityResponseParser.parseDetail(results);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        }catch(Exception e){
            // Any other exception, such as a failed parse, maps to -100 without printing a stack
            // trace.
            errorCode=-100;
        }
        return activity;
    }

    @Override
    protected void onPostExecute(Activities activity) {
        deliverResult(activity);
    }

    protected void deliverResult(Activities activity) {
        if(isCancelled() || viewRef==null || viewRef.get()==null)
            return;
        // The cast is needed because the WeakReference is raw.
        ActivityView activityView=(ActivityView)viewRef.get();
        activityView.onActivitiesSaved(activity, errorCode);
    }
}
