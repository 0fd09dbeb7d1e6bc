/*
 * Sends an image path, together with the current user, group and activity ids, to the endpoint
 * held in ActivityUrls.deleteImage. The parsed result code goes to onResult. Only the path string
 * is posted; this task reads no file contents. As in the other tasks, the outcome lives in
 * resultCode, and delivery is dropped if the task was cancelled or the view is gone.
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

public class UploadImageTask extends AsyncTask<Void,Void,Void>{
    private WeakReference viewRef;
    /**
     * Stored and put into the request map unchanged, null included.
     */
    private String imagePath;
    private int resultCode=1;
    private int groupId;
    private int activityId;
    public UploadImageTask(ActivityView view,String imagePath,int groupId,int activityId){
        viewRef=new WeakReference(view);
        this.imagePath=imagePath;
        this.groupId=groupId;
        this.activityId=activityId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HashMap params=new HashMap();
            params.put("image_path",imagePath);
            params.put("user_id",String.valueOf(UserSession.getInstance().getUserId()));
            params.put("group_id",String.valueOf(groupId));
            params.put("activity_id",String.valueOf(activityId));
            String results=NetUtils.postMap(ActivityUrls.deleteImage,params);
            // Overwrites the initial 1 with the code parsed from the reply.
            this.resultCode=ActivityResponseParser.parseResultCode(results);
        } catch (ApiException e) {
            e.printStackTrace();
            this.resultCode=e.getErrorCode();
        }catch (Exception e){
            // Covers any non-API failure, such as the request or parse throwing, without a stack
            // trace.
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
