/*
 * Fetches the college home settings in the background and parses them into an ActivityGridItem of
 * feature items and customer-service entries. The item and a status code go to a weakly held
 * callback. fetchHomeData posts to SchoolUrls.setting and passes the response to parseHomeData,
 * which records server failures in errorCode. onPostExecute then calls deliverHomeData. As a side
 * effect, parsing can also update SmartCityApplication.timeoutSeconds.
 */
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

public class HomeDataTask extends AsyncTask {
    /**
     * 1 on success; -100 for an empty response, -2 for JSON that cannot be parsed as expected, or
     * the server's retcode when it is not 1.
     */
    private int errorCode;
    private WeakReference listenerRef;

    public HomeDataTask(CollegeSelectionCallback collegeSelectionCallback) {
        this.errorCode = 1;
        this.listenerRef = new WeakReference(collegeSelectionCallback);
    }

    /**
     * Requires retcode, data, customer_service, feature_list and every required field of each
     * entry. A missing one throws JSONException, which fetchHomeData turns into -2, so one bad
     * entry fails the whole load.
     */
    private ActivityGridItem parseHomeData(String response) throws JSONException {
        JSONObject root = new JSONObject(response);
        int retcode = root.getInt("retcode");
        if (retcode == 1) {
            JSONObject data = root.getJSONObject("data");
            ArrayList customerServices = new ArrayList();
            JSONArray customerServiceArray = data.getJSONArray("customer_service");
            for (int i = 0; i < customerServiceArray.length(); i++) {
                JSONObject customerService = customerServiceArray.getJSONObject(i);
                customerServices.add(new CustomerService(customerService.getString("nick"), customerService.getString("photo"), customerService.getInt("uid"), customerService.getInt("sex")));
            }
            ArrayList features = new ArrayList();
            JSONArray featureArray = data.getJSONArray("feature_list");
            for (int i = 0; i < featureArray.length(); i++) {
                JSONObject feature = featureArray.getJSONObject(i);
                String appIcon = feature.getString("app_icon");
                String appName = feature.getString("app_name");
                String appSource = feature.getString("app_source");
                int appType = feature.getInt("app_type");
                // app_detail.app_data is optional; when either key is missing, the feature gets an
                // empty string instead of failing the parse.
                String appData = "";
                try {
                    appData = feature.getJSONObject("app_detail").getString("app_data");
                } catch (JSONException e) {
                }
                features.add(new FeatureItem(appIcon, appName, appSource, appType, appData));
            }
            try {
                // Optional: if any level of app_setting.notice.notice_loop_interval is missing,
                // the previous timeoutSeconds stays. This static write happens on the background
                // thread.
                SmartCityApplication.timeoutSeconds = data.getJSONObject("app_setting").getJSONObject("notice").getInt("notice_loop_interval");
            } catch (Exception e) {
            }
            return new ActivityGridItem(features, customerServices);
        }
        // Example: a response with retcode 5 returns null here, and the callback receives a null
        // item with code 5.
        this.errorCode = retcode;
        return null;
    }

    protected ActivityGridItem fetchHomeData(Void... voidArr) {
        ActivityGridItem activityGridItem;
        String postRequest = NetUtils.postRequest(SchoolUrls.setting, "");
        // A null or whitespace-only response is reported as -100 without attempting to parse it.
        if (postRequest == null || "".equals(postRequest.trim())) {
            this.errorCode = -100;
            return null;
        }
        try {
            activityGridItem = parseHomeData(postRequest);
        } catch (JSONException e) {
            this.errorCode = -2;
            activityGridItem = null;
        }
        return activityGridItem;
    }

    protected void deliverHomeData(ActivityGridItem activityGridItem) {
        // Skipped when the task was cancelled or the callback has been collected.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((CollegeSelectionCallback) this.listenerRef.get()).onHomeDataLoaded(activityGridItem, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return fetchHomeData(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverHomeData((ActivityGridItem) result);
    }
}
