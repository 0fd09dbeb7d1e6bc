/*
 * Posts an image path with the current user, group and activity ids to ActivityUrls.thumbSpecify
 * in the background, then passes a result code to a weakly held ActivityView. uploadImage stores
 * the outcome in resultCode and returns nothing. onPostExecute calls deliverResult, which reads
 * that field rather than the task result.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.util.ActivityUrls;
import com.zalvafen.smartcity.api.NetUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ImageUploadTask extends AsyncTask {
    private int activityId;
    private String imagePath;
    private WeakReference listenerRef;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes background
     * writes visible to onPostExecute.
     */
    private int resultCode;

    public ImageUploadTask(ActivityView activityView, String imagePath, int groupId, int activityId) {
        // Replaced by whatever parseResultCode returns on success, or by an error code on failure.
        this.resultCode = 1;
        this.listenerRef = new WeakReference(activityView);
        this.imagePath = imagePath;
        this.groupId = groupId;
        this.activityId = activityId;
    }

    /**
     * Set in the constructor and sent as group_id.
     */
    private int groupId;

    protected Void uploadImage(Void... voidArr) {
        try {
            // Every parameter is sent as a string; the ids go through String.valueOf and
            // image_path is sent as given.
            HashMap params = new HashMap();
            params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
            params.put("group_id", String.valueOf(this.groupId));
            params.put("activity_id", String.valueOf(this.activityId));
            params.put("image_path", this.imagePath);
            this.resultCode = ActivityResponseParser.parseResultCode(NetUtils.postMap(ActivityUrls.thumbSpecify, params));
            return null;
        } catch (ApiException e) {
            e.printStackTrace();
            this.resultCode = e.getErrorCode();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            this.resultCode = -100;
            return null;
        }
    }

    protected void deliverResult(Void voidR) {
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((ActivityView) this.listenerRef.get()).onResult(this.resultCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return uploadImage(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Void) result);
    }
}
