/*
 * Loads a page of a group's list from the top endpoint and passes the parsed list, with errorCode,
 * to onActivitiesLoaded. The request is keyed by group id and by the ItemQuery's offset and
 * memberId. On failure the view gets an empty list and a code other than 1. Delivery is skipped if
 * the task was cancelled or the weakly held view is gone.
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

public class MemberPageTask extends AsyncTask<Void,Void,List> {
    private WeakReference viewRef;
    private int errorCode=1;
    private int groupId;
    private ItemQuery pageParams;

    public MemberPageTask(ActivityView view,ItemQuery pageParams,int groupId){
        viewRef=new WeakReference(view);
        this.groupId=groupId;
        this.pageParams=pageParams;
    }
    @Override
    protected List doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("group_id",String.valueOf(groupId));
            params.put("offset",String.valueOf(pageParams.offset));
            // memberId comes from the ItemQuery, not from the session.
            params.put("member_id",String.valueOf(pageParams.memberId));
            String results= NetUtils.postMap(ActivityUrls.top,params);
            // Returning here leaves errorCode at 1.
            return ActivityResponseParser.parseList(results);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        }catch(Exception e){
            errorCode=-100;
        }
        // Empty rather than null, so the view can iterate it without a null check; errorCode tells
        // a failure from an empty page.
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
