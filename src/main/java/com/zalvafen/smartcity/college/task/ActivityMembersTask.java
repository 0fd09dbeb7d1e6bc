/*
 * Posts an activity id to the member endpoint in the background and passes the parsed list, with
 * errorCode, to the view's onUsersLoaded. A failure still delivers a list, an empty one, so
 * errorCode alone separates success from failure. errorCode stays 1 when the request succeeds.
 * Delivery is skipped if the task was cancelled or the weakly held view is gone.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityListParser;
import com.zalvafen.smartcity.college.util.ActivityUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityMembersTask extends AsyncTask<Void,Void,List> {
    private WeakReference viewRef;
    private int errorCode=1;
    private int activityId;

    public ActivityMembersTask(ActivityView view,int activityId){
        this.viewRef=new WeakReference(view);
        this.activityId=activityId;
    }
    @Override
    protected List doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("activity_id",String.valueOf(activityId));
            String results=NetUtils.postMap(ActivityUrls.member,params);
            // Returning inside the try leaves errorCode at its initial 1.
            return ActivityListParser.parse(results);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        }catch(Exception e){
            errorCode=-100;
        }
        // Reached only after a catch, so an empty list here always comes with a code other than 1.
        return new ArrayList();
    }

    @Override
    protected void onPostExecute(List list) {
        deliverResult(list);
    }

    protected void deliverResult(List list){
        if(isCancelled()||viewRef==null||viewRef.get()==null)
            return;
        ((ActivityView)viewRef.get()).onUsersLoaded(list,errorCode);
    }
}
