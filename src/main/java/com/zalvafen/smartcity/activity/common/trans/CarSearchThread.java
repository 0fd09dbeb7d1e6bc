/*
 * Runs the violation-picture lookup for one query off the UI thread and reports back through the
 * activity's handler. A message with what 0 carries the returned string, and what 1 signals that
 * the call threw.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.os.Message;

import com.zalvafen.smartcity.api.TrafficApi;

class CarSearchThread extends Thread {
    private String query = "";
    final TransSearchCarResultActivity activity;

    public CarSearchThread(TransSearchCarResultActivity activity, String query) {
        super();
        this.activity = activity;
        this.query = query;
    }

    public void run() {
        try {
            String result = TrafficApi.getInstance().getViolationPicture(query);
            Message msg = activity.handler.obtainMessage();
            msg.what = 0;
            msg.obj = result;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // The handler must treat what 1 as a failure that carries no payload.
            activity.handler.sendEmptyMessage(1);
        }
    }
}
