/*
 * Requests the session user's activity summary from the adminActivity endpoint and parses it into
 * a map for onResult. On any caught failure it builds a fallback map holding empty lists under
 * created, joined and waiting. errorCode distinguishes the parsed map from that fallback. Delivery
 * is skipped if the task was cancelled or the weakly held view is gone.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.util.ActivityUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the current user's summary map and passes it with errorCode to onResult.
 */
public class UserActivitySummaryTask extends AsyncTask<Void,Void,HashMap>{
    private WeakReference viewRef;
    private int errorCode=1;
    public UserActivitySummaryTask(ActivityView view){
        viewRef=new WeakReference(view);
    }
    @Override
    protected HashMap doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            String results= NetUtils.postMap(ActivityUrls.adminActivity,params);
            // Returning here leaves errorCode at 1 and skips the fallback below.
            return ActivityResponseParser.parseSummary(results);
        } catch (ApiException e) {
            e.printStackTrace();
            errorCode=e.getErrorCode();
        }catch(Exception e){
            errorCode = -100;
        }
        // Fallback with three keys, each an empty list, so a view reading created, joined or
        // waiting gets a list rather than null.
        HashMap summary=new HashMap();
        summary.put("created",new ArrayList());
        summary.put("joined",new ArrayList());
        summary.put("waiting",new ArrayList());
        return summary;
    }

    @Override
    protected void onPostExecute(HashMap summary) {
        deliverResult(summary);
    }
    protected void deliverResult(HashMap summary){
        if(isCancelled()||viewRef==null||viewRef.get()==null)
            return;
        ((ActivityView)viewRef.get()).onResult(summary,errorCode);
    }
}
