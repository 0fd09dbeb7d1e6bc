/*
 * Sends the current user, group, activity and member ids to the adminEject endpoint and reports
 * the parsed result code to onResult. It has the same shape as MemberApprovalTask but no is_passed
 * value, so execute takes no arguments. The outcome is carried only in resultCode, because
 * doInBackground returns null. Delivery is skipped if the task was cancelled or the view was
 * collected.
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
import java.util.HashMap;

public class UpdateMemberTask extends AsyncTask<Void,Void,Void> {
    private int groupId;
    private int activityId;
    /**
     * Holds the constructor's userId argument and is sent as member_id, separate from the
     * session's user_id.
     */
    private int memberId;
    private WeakReference viewRef;
    /**
     * Starts at 1; each normal return from doInBackground has replaced it with the parsed code,
     * the ApiException's code, or -100.
     */
    private int resultCode=1;
    public UpdateMemberTask(ActivityView view,int groupId,int activityId,int userId){
        viewRef=new WeakReference(view);
        this.groupId=groupId;
        this.activityId=activityId;
        this.memberId=userId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("group_id",String.valueOf(groupId));
            params.put("activity_id",String.valueOf(activityId));
            params.put("member_id",String.valueOf(memberId));
            String results=NetUtils.postMap(ActivityUrls.adminEject,params);
            this.resultCode=ActivityResponseParser.parseResultCode(results);
        } catch (ApiException e) {
            e.printStackTrace();
            this.resultCode=e.getErrorCode();
        }catch (Exception e){
            // No stack trace is printed for these failures.
            this.resultCode=-100;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }
    protected void deliverResult(Void aVoid){
        // The view is read again after the null check; the cast is needed because the reference is
        // raw.
        if(isCancelled()||viewRef==null||viewRef.get()==null)
            return;
        ((ActivityView)viewRef.get()).onResult(resultCode);
    }
}
