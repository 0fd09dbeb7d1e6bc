/*
 * Asks the server to remove one square item on behalf of a publisher and notifies an
 * OnResultListener when the request finishes. The delivered map is always null, so resultCode is
 * the only signal. It stays 1 unless the reply cannot be parsed or lacks a numeric retcode, and
 * then it becomes 2.
 */
package com.zalvafen.smartcity.college.weibo.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveSquareTask extends AsyncTask<Void, Void, Map> {
    
    private int publisherId;
    private long targetId;
    private int resultCode = 1;
    private WeakReference<OnResultListener> callbackRef;
    
    public RemoveSquareTask(OnResultListener callbackRef, int publisherId, long targetId) {
        this.callbackRef = new WeakReference<OnResultListener>(callbackRef);
        this.publisherId = publisherId;
        this.targetId = targetId;
    }
    
    private Map parseResponse(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        // Only the presence of the retcode is checked; a removal yields no data
        jObj.getInt("retcode");
        // The retcode's value is not examined, so a reply carrying any numeric retcode is
        // delivered as code 1.
        return null;
    }
    
    protected Map requestRemove(Void... params) {
        Map ret = null;
        try {
            String response = NetUtils.postRequest("http://www.campus.example/college/square/remove",
                    "publisher=" + publisherId + "&target=" + targetId);
            ret = parseResponse(response);
        } catch (JSONException e) {
            resultCode = 2;
        }
        return ret;
    }
    
    protected void deliverResult(Map result) {
        if (isCancelled())
            return;
        // Skipped after cancellation or once the listener has been collected.
        if (callbackRef != null && callbackRef.get() != null)
            callbackRef.get().onResult(result, resultCode);
    }

    @Override
    protected Map doInBackground(Void... params) {
        return requestRemove(params);
    }
    
    @Override
    protected void onPostExecute(Map result) {
        deliverResult(result);
    }

}
