/*
 * Creates a new activity on the server from a caller-supplied Activities object and writes the
 * returned id back into that same object. The request carries the session user id and the
 * activity's group id. It also sends title, content as detail, and category as targets. The
 * caller's object is changed on the worker thread and then handed back on the UI thread.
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

public class SaveActivityTask extends AsyncTask<Void,Void,Void>{
    private WeakReference viewRef;
    private Activities activity;
    /**
     * A successful save leaves this at 1, because the parsed value goes into the activity's id,
     * not here.
     */
    private int errorCode=1;

    public SaveActivityTask(ActivityView view,Activities activity){
        viewRef=new WeakReference(view);
        this.activity=activity;
    }
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            // activity.group must be non-null; otherwise the NullPointerException is caught below
            // and reported as -100.
            params.put("group_id",String.valueOf(activity.group.id));
            params.put("title",activity.title);
            params.put("detail",activity.content);
            // category is sent under the key targets, and content under detail.
            params.put("targets",activity.category);
            String results=NetUtils.postMap(ActivityUrls.create,params);
            // On failure, id keeps whatever value it had before.
            this.activity.id=ActivityResponseParser.parseActivity(results);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        } catch (Exception e) {
            e.printStackTrace();
            errorCode=-100;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }
    protected void deliverResult(Void v){
        // onActivitiesSaved gets the same object whether or not the save worked, so errorCode tells the
        // two apart.
        if(isCancelled()||viewRef==null||viewRef.get()==null) return;
        ((ActivityView)viewRef.get()).onActivitiesSaved(activity,errorCode);
    }
}
