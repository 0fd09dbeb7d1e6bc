/*
 * Sends a love operation for one square item and returns the updated count to an OnResultListener.
 * requestLove posts the operator, the target and operation=love, and parseLoveResponse builds a
 * map from the reply. deliverResult then hands that map over with resultCode: 1 on success, the
 * server's own code when the request is rejected, and 2 for unparseable JSON.
 */
package com.zalvafen.smartcity.college.weibo.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.college.weibo.callback.OnResultListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareLoveTask extends AsyncTask<Void, Void, Map> {
    
    private int operatorId;
    private long targetId;
    private int resultCode = 1;
    private WeakReference<OnResultListener> callbackRef;
    
    public SquareLoveTask(OnResultListener callbackRef, int operatorId, long targetId) {
        this.callbackRef = new WeakReference<OnResultListener>(callbackRef);
        this.operatorId = operatorId;
        this.targetId = targetId;
    }
    
    private Map parseLoveResponse(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        int responseCode = jObj.getInt("retcode");
        if (responseCode != 1) {
            resultCode = responseCode; // pass on the server's own code
            return null;
        }
        else {
            // Holds "count", the new total read from data.num, and "id", the targetId boxed as a
            // Long, so the caller can match the reply to its item.
            Map ret = new HashMap();
            JSONObject data = jObj.getJSONObject("data");
            ret.put("count", data.getInt("num"));
            ret.put("id", targetId);
            return ret;
        }
    }
    
    protected Map requestLove(Void... params) {
        Map ret = null;
        try {
            // Both identifiers are numeric and are concatenated unencoded.
            String response = NetUtils.postRequest("http://www.campus.example/college/square/operate", "operator=" + operatorId
                    + "&target=" + targetId + "&operation=love");
            ret = parseLoveResponse(response);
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
        return requestLove(params);
    }
    
    @Override
    protected void onPostExecute(Map result) {
        deliverResult(result);
    }

}
