/*
 * Fetches driver information for the activity's license and file numbers and is meant to run off
 * the UI thread. It hands the outcome to the activity's handler: what 0 with the result map, or
 * what 1 if the call threw.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.os.Message;

import com.zalvafen.smartcity.api.TrafficApi;

import java.util.Map;

class PeopleQueryRunnable implements Runnable {

    final TransSearchPeopleResultActivity activity;

    PeopleQueryRunnable(TransSearchPeopleResultActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        try {
            Map<String, Object> result = TrafficApi.getInstance().getDriverInfo(activity.licenseNumber, activity.fileNumber);
            Message msg = activity.handler.obtainMessage();
            msg.what = 0;
            msg.obj = result;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
