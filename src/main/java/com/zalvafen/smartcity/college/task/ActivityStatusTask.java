/*
 * Sends the current user, group and activity ids to the leave endpoint and reports the parsed
 * result code to the view's onResult. The task produces no result value, so the outcome lives only
 * in errorCode. errorCode is written in doInBackground and read after onPostExecute. Delivery is
 * skipped if the task was cancelled or the view was collected.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.util.ActivityUrls;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ActivityStatusTask extends AsyncTask<Void,Void,Void>{
    private WeakReference viewRef;
    private int groupId;
    private int activityId;
    private int errorCode=1;
    public ActivityStatusTask(ActivityView view,int groupId,int activityId){
        viewRef=new WeakReference(view);
        this.groupId=groupId;
        this.activityId=activityId;
    }
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("group_id",String.valueOf(groupId));
            params.put("activity_id",String.valueOf(activityId));
            String results= NetUtils.postMap(ActivityUrls.leave,params);
            // The parsed code replaces the initial 1, so the view sees whatever code the reply
            // carries.
            this.errorCode=ActivityResponseParser.parseResultCode(results);
        }  catch(Exception e){
            e.printStackTrace();
            this.errorCode=-1;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // aVoid is always null here; only errorCode carries meaning.
        deliverResult(aVoid);
    }
    protected void deliverResult(Void v){
        if(isCancelled()||viewRef==null||viewRef.get()==null)
            return;
        ((ActivityView)viewRef.get()).onResult(errorCode);
    }
}
