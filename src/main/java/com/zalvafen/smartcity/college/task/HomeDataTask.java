package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.callback.CollegeSelectionCallback;
import com.zalvafen.smartcity.college.model.ActivityGridItem;
import com.zalvafen.smartcity.college.model.CustomerService;
import com.zalvafen.smartcity.college.model.FeatureItem;
import com.zalvafen.smartcity.college.util.SchoolUrls;
import com.zalvafen.smartcity.api.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads home-screen settings: customer service contacts, the feature list and, when present, a
 * notice interval stored on SmartCityApplication.
 */
public class HomeDataTask extends AsyncTask {
    private int errorCode;
    private WeakReference listenerRef;

    public HomeDataTask(CollegeSelectionCallback collegeSelectionCallback) {
        this.errorCode = 1;
        this.listenerRef = new WeakReference(collegeSelectionCallback);
    }

    private ActivityGridItem parseHomeData(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        int i = jSONObject.getInt("retcode");
        // retcode 1 is success. Any other value becomes errorCode, and the result is null.
        if (i == 1) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArray = jSONObject2.getJSONArray("customer_service");
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(i2);
                // Argument order is nick, photo, uid, sex. Every field is required, and one
                // missing field fails the whole parse.
                arrayList.add(new CustomerService(jSONObject3.getString("nick"), jSONObject3.getString("photo"), jSONObject3.getInt("uid"), jSONObject3.getInt("sex")));
            }
            ArrayList arrayList2 = new ArrayList();
            JSONArray jSONArray2 = jSONObject2.getJSONArray("feature_list");
            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                JSONObject jSONObject4 = jSONArray2.getJSONObject(i3);
                String string = jSONObject4.getString("app_icon");
                String string2 = jSONObject4.getString("app_name");
                String string3 = jSONObject4.getString("app_source");
                int i4 = jSONObject4.getInt("app_type");
                // app_detail is optional. Without it, or without app_data inside it, the item gets
                // an empty string.
                String str2 = "";
                try {
                    str2 = jSONObject4.getJSONObject("app_detail").getString("app_data");
                } catch (JSONException e) {
                }
                arrayList2.add(new FeatureItem(string, string2, string3, i4, str2));
            }
            try {
                // Optional: if any level of app_setting.notice.notice_loop_interval is missing,
                // the previous maxRetryCount stays. This static write happens on the background
                // thread.
                SmartCityApplication.timeoutSeconds = jSONObject2.getJSONObject("app_setting").getJSONObject("notice").getInt("notice_loop_interval");
            } catch (Exception e2) {
            }
            // Features come first, then customer services.
            return new ActivityGridItem(arrayList2, arrayList);
        }
        this.errorCode = i;
        return null;
    }

    protected ActivityGridItem fetchHomeData(Void... voidArr) {
        ActivityGridItem activityGridItem;
        String postRequest = NetUtils.postRequest(SchoolUrls.setting, "");
        // A null or blank response counts as a network failure (-100) and is rejected before any
        // parsing.
        if (postRequest == null || "".equals(postRequest.trim())) {
            this.errorCode = -100;
            return null;
        }
        try {
            activityGridItem = parseHomeData(postRequest);
        } catch (JSONException e) {
            // -2 marks malformed JSON or a missing required field, which keeps it distinct from a
            // server retcode.
            this.errorCode = -2;
            activityGridItem = null;
        }
        return activityGridItem;
    }

    protected void deliverHomeData(ActivityGridItem activityGridItem) {
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((CollegeSelectionCallback) this.listenerRef.get()).onHomeDataLoaded(activityGridItem, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return fetchHomeData(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverHomeData((ActivityGridItem) obj);
    }
}
