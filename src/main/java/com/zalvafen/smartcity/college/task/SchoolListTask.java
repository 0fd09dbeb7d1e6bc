package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.api.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the school list for the map and delivers each school as a map of id, title, lat and lon
 * strings.
 */
public class SchoolListTask extends AsyncTask {
    private int errorCode = 1;
    private WeakReference listenerRef;

    public SchoolListTask(CollegeDataCallback collegeDataCallback) {
        this.listenerRef = new WeakReference(collegeDataCallback);
    }

    private List parseSchools(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        // Any retcode other than 1 yields a null list.
        if (jSONObject.getInt("retcode") != 1) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        JSONArray jSONArray = jSONObject.getJSONObject("data").getJSONArray("schools");
        // A single entry missing a required field throws, and the whole list is discarded.
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            HashMap hashMap = new HashMap();
            String string = jSONObject2.getString("lat");
            String string2 = jSONObject2.getString("lon");
            String string3 = jSONObject2.getString("title");
            // univ_id is stored under the key "id". lat and lon stay as unparsed strings.
            hashMap.put("id", jSONObject2.getString("univ_id"));
            hashMap.put("title", string3);
            hashMap.put("lat", string);
            hashMap.put("lon", string2);
            arrayList.add(hashMap);
        }
        return arrayList;
    }

    protected List fetchSchools(Void... voidArr) {
        List list;
        try {
            new NetUtils();
            list = parseSchools(NetUtils.postRequest("http://api.example/college/map/schools", ""));
        } catch (JSONException e) {
            // 2 marks an unparseable response or an entry missing a required field.
            this.errorCode = 2;
            list = null;
        }
        return list;
    }

    protected void deliverSchools(List list) {
        // Skipped when cancelled or the callback is gone. The list may be null.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((CollegeDataCallback) this.listenerRef.get()).onDataLoaded(list, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return fetchSchools(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverSchools((List) obj);
    }
}
