/*
 * Loads one page of a group's activities, paged by the offset and last id in an ItemQuery, and
 * passes the list with errorCode to onActivitiesLoaded. doInBackground only delegates to loadPage.
 * loadPage starts from an empty list, so a failed request or parse returns that list rather than
 * null. The ItemQuery is read on the worker thread, so changes made to it between execute and the
 * request change what is sent.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.util.ActivityUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPageTask extends AsyncTask<Void,Void,List> {
    private WeakReference viewRef;
    private ItemQuery pageParams;
    private int errorCode=1;
    private int groupId;

    public ActivityPageTask(ActivityView view, ItemQuery pageParams,int groupId){
        viewRef=new WeakReference(view);
        this.pageParams=pageParams;
        this.groupId=groupId;
    }
    protected List loadPage(Void... voids) {
        List activities=new ArrayList();
        try {
            HashMap params=new HashMap();
            params.put("offset",String.valueOf(pageParams.offset));
            // The key is lastid, filled from pageParams.lastId.
            params.put("lastid",String.valueOf(pageParams.lastId));
            String results= NetUtils.postMap(ActivityUrls.activityAlias,params);
            // groupId goes only to the parser; the request itself carries just offset and lastid.
            activities=ActivityResponseParser.parsePage(results,groupId);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        }catch(Exception e){
            e.printStackTrace();
            errorCode=-100;
        }
        return activities;
    }

    @Override
    protected List doInBackground(Void... voids) {
        return loadPage(voids);
    }

    @Override
    protected void onPostExecute(List list) {
        deliverResult(list);
    }
    protected void deliverResult(List list){
        if(isCancelled()|| viewRef==null || viewRef.get()==null)
            return;
        ActivityView activityView=(ActivityView)viewRef.get();
        activityView.onActivitiesLoaded(list,errorCode);
    }
}
