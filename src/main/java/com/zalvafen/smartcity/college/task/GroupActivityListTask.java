/*
 * Posts the current user, group and activity ids to the adminApply endpoint and parses the reply
 * into a list. doInBackground only calls loadGroupActivities, which does the request on the worker
 * thread. On success the parsed list is returned from inside the try with errorCode still 1.
 * onPostExecute and deliverResult run on the UI thread and discard the result if the task was
 * cancelled or the view is gone.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityListParser;
import com.zalvafen.smartcity.college.util.ActivityUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fetches one group activity's list off the UI thread and passes it with errorCode to onUsersLoaded.
 */
public class GroupActivityListTask extends AsyncTask<Void,Void,List>{
    private WeakReference viewRef;
    /**
     * 1 means no failure was caught; an ApiException sets its own code and anything else sets
     * -100.
     */
    private int errorCode=1;
    private int groupId;
    private int activityId;

    public GroupActivityListTask(ActivityView view,int groupId,int activityId){
        viewRef=new WeakReference(view);
        this.groupId=groupId;
        this.activityId=activityId;
    }

    protected List loadGroupActivities(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("group_id",String.valueOf(groupId));
            params.put("activity_id",String.valueOf(activityId));
            String results= NetUtils.postMap(ActivityUrls.adminApply,params);
            // Returning here skips the fallback below and leaves errorCode untouched.
            return ActivityListParser.parse(results);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        }catch(Exception e){
            // No stack trace is printed for these failures, unlike the ApiException branch.
            errorCode=-100;
        }
        // Reached only on failure, so onUsersLoaded never receives a null list.
        return new ArrayList();
    }

    @Override
    protected List doInBackground(Void... voids) {
        return loadGroupActivities(voids);
    }

    @Override
    protected void onPostExecute(List activities) {
        deliverResult(activities);
    }

    protected void deliverResult(List activities){
        // isCancelled is checked before the reference, so a cancelled task never touches the view.
        if(isCancelled()|| viewRef==null || viewRef.get()==null)
            return;
        ActivityView view=(ActivityView)viewRef.get();
        view.onUsersLoaded(activities,errorCode);
    }
}
