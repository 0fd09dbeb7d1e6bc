/*
 * Loads one page of the session user's list from the adminJoined endpoint at the ItemQuery offset
 * and passes it, with errorCode, to onActivitiesLoaded. It is built like UserActivityPageTask with
 * a different endpoint. The request runs in doInBackground. onPostExecute hands the list to
 * deliverResult, which drops it if the task was cancelled or the view is gone.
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

public class UserStatusTask extends AsyncTask<Void,Void,List>{
    private WeakReference viewRef;
    /**
     * Only offset is read, and only when doInBackground runs.
     */
    private ItemQuery pageParams;
    /**
     * Set from the ApiException's code, or -100 for other failures.
     */
    private int errorCode=1;

    public UserStatusTask(ActivityView view,ItemQuery pageParams){
        viewRef=new WeakReference(view);
        this.pageParams=pageParams;
    }

    @Override
    protected List doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("offset",String.valueOf(pageParams.offset));
            String results= NetUtils.postMap(ActivityUrls.adminJoined,params);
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
        if(isCancelled()||viewRef==null||viewRef.get()==null)
            return;
        ((ActivityView)viewRef.get()).onActivitiesLoaded(list,errorCode);
    }
}
