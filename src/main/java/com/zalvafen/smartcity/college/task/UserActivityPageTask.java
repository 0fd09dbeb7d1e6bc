/*
 * Loads one page of activities from the adminCreated endpoint for the session user at the
 * ItemQuery offset, and passes the list with errorCode to onActivitiesLoaded. Only offset is read
 * from the ItemQuery; its other fields are not sent. A failure delivers an empty list with a code
 * other than 1. Delivery is skipped if the task was cancelled or the view was collected.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.util.ActivityUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserActivityPageTask extends AsyncTask<Void,Void,List> {
    private WeakReference viewRef;
    private ItemQuery pageParams;
    private int errorCode=1;

    public UserActivityPageTask(ActivityView view,ItemQuery pageParams){
        viewRef=new WeakReference(view);
        this.pageParams=pageParams;
    }
    @Override
    protected List doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            // The user id is read from the UserSession singleton when the request runs, not at
            // construction.
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("offset",String.valueOf(pageParams.offset));
            String results= NetUtils.postMap(ActivityUrls.adminCreated,params);
            // Success returns here with errorCode still 1.
            return ActivityResponseParser.parseList(results);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        }catch(Exception e){
            errorCode=-100;
        }
        // Empty list on failure; the caught code is already in errorCode.
        return new ArrayList();
    }

    @Override
    protected void onPostExecute(List list) {
        deliverResult(list);
    }
    protected void deliverResult(List list){
        if(isCancelled() || viewRef==null || viewRef.get()==null)
            return;
        ActivityView activityView=(ActivityView)viewRef.get();
        activityView.onActivitiesLoaded(list, errorCode);
    }
}
