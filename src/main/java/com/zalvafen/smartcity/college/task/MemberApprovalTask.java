/*
 * Sends an admin decision about one member of an activity: the current user, group, activity and
 * member ids, plus the first execute argument as is_passed. The parsed result code, or a failure
 * code, goes to onResult. The caller must pass at least one String to execute. If none is passed,
 * args[0] throws inside the try, and the generic catch turns that into -100.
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

public class MemberApprovalTask extends AsyncTask<String,Void,Void>{
    private int groupId;
    private int activityId;
    /**
     * Set from the constructor's userId parameter; it is separate from the session user sent as
     * user_id.
     */
    private int memberId;
    private WeakReference viewRef;
    /**
     * Only a starting value; each normal return from doInBackground has overwritten it with the
     * parsed, ApiException or -100 code.
     */
    private int resultCode=1;

    public MemberApprovalTask(ActivityView view,int groupId,int activityId,int userId){
        viewRef=new WeakReference(view);
        this.groupId=groupId;
        this.activityId=activityId;
        this.memberId=userId;
    }

    @Override
    protected Void doInBackground(String... args) {
        try {
            HashMap params=new HashMap();
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("group_id",String.valueOf(groupId));
            params.put("activity_id",String.valueOf(activityId));
            params.put("member_id",String.valueOf(memberId));
            // Sent unchanged; no check of its value happens here.
            params.put("is_passed",args[0]);
            String results= NetUtils.postMap(ActivityUrls.adminPass, params);
            this.resultCode=ActivityResponseParser.parseResultCode(results);
        } catch (ApiException e) {
            e.printStackTrace();
            this.resultCode=e.getErrorCode();
        }catch (Exception e){
            // Also catches the ArrayIndexOutOfBoundsException raised when execute is called with
            // no arguments.
            this.resultCode=-100;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }
    protected void deliverResult(Void aVoid){
        if(isCancelled()||viewRef==null||viewRef.get()==null)
            return;
        ((ActivityView)viewRef.get()).onResult(resultCode);
    }
}
