/*
 * Loads the school list for the map in the background and gives it to a weakly held callback as a
 * list of string maps with a status code. fetchSchools posts an empty body to a fixed URL and
 * passes the response to parseSchools. onPostExecute then calls deliverSchools.
 */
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

public class SchoolListTask extends AsyncTask {
    /**
     * 1 on success, the server's retcode when it is not 1, or 2 when the response cannot be parsed
     * as expected.
     */
    private int errorCode = 1;
    private WeakReference listenerRef;

    public SchoolListTask(CollegeDataCallback collegeDataCallback) {
        this.listenerRef = new WeakReference(collegeDataCallback);
    }

    private List parseSchools(String response) throws JSONException {
        JSONObject root = new JSONObject(response);
        int retcode = root.getInt("retcode");
        // Any retcode other than 1 yields a null list and becomes errorCode.
        if (retcode != 1) {
            this.errorCode = retcode;
            return null;
        }
        ArrayList schools = new ArrayList();
        JSONArray schoolArray = root.getJSONObject("data").getJSONArray("schools");
        for (int i = 0; i < schoolArray.length(); i++) {
            JSONObject school = schoolArray.getJSONObject(i);
            // Each map has the keys id (taken from univ_id), title, lat and lon, all as strings.
            HashMap schoolMap = new HashMap();
            // All four fields are required; a missing one fails the whole list with code 2, not
            // just that school.
            String lat = school.getString("lat");
            String lon = school.getString("lon");
            String title = school.getString("title");
            schoolMap.put("id", school.getString("univ_id"));
            schoolMap.put("title", title);
            schoolMap.put("lat", lat);
            schoolMap.put("lon", lon);
            schools.add(schoolMap);
        }
        return schools;
    }

    protected List fetchSchools(Void... voidArr) {
        List list;
        try {
            new NetUtils();
            list = parseSchools(NetUtils.postRequest("http://api.example/college/map/schools", ""));
        } catch (JSONException e) {
            this.errorCode = 2;
            list = null;
        }
        return list;
    }

    protected void deliverSchools(List list) {
        // Skipped when cancelled or once the callback has been collected.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((CollegeDataCallback) this.listenerRef.get()).onDataLoaded(list, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return fetchSchools(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverSchools((List) result);
    }
}
