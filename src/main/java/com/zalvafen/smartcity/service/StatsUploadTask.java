/*
 * Runs on a timer, gathering queued stats from the service's six database cursors into one JSON
 * object. It hands the object to the service handler as message what 1. A run is skipped while
 * uploadState is start, and it continues only when countRecords reports more than 2 records. Each
 * category is added under its own key only if its array is non-empty. The finally block closes and
 * nulls every cursor on each path, so none outlives the run.
 */
package com.zalvafen.smartcity.service;

import android.os.Message;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

class StatsUploadTask extends TimerTask {

    final SmartCityBackService service;

    StatsUploadTask(SmartCityBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            Message msg = new Message();
            // This early return still goes through finally, so the cursors are closed even on a
            // skipped run.
            if (service.uploadState.equals("start")) {
                return;
            }
            int infoCount = service.countRecords(service.dbHelper);

            // For example, a count of 2 skips the upload, while 3 builds and sends it.
            if (infoCount > 2) {
                service.uploadState = "start";
                JSONObject payload = new JSONObject();
                JSONArray infoCat = new JSONArray();
                JSONArray appClick = new JSONArray();
                // buildCatJson fills two arrays from one cursor; the other builders each return a
                // single array.
                service.buildCatJson(infoCat, appClick, service.subCatClickCursor);

                JSONArray newsClick = service.buildIndexJson(service.indexClickCursor);
                JSONArray videoClick = service.buildVideoJson(service.indexVideoClickCursor);
                JSONArray networkTraffic = service.buildTrafficJson(service.trafficCursor);
                JSONArray pushClick = service.buildPidJson(service.notificationCursor);
                JSONArray moduleActive = service.buildDeviceJson(service.moduleActiveCursor);

                if (infoCat.length() > 0) {
                    payload.put("info_cat", infoCat);
                }

                if (appClick.length() > 0) {
                    payload.put("app_click", appClick);
                }

                if (newsClick.length() > 0) {
                    payload.put("news_click", newsClick);
                }

                if (videoClick.length() > 0) {
                    payload.put("video_click", videoClick);
                }

                if (networkTraffic.length() > 0) {
                    payload.put("network_traffic", networkTraffic);
                }

                if (pushClick.length() > 0) {
                    payload.put("push_click", pushClick);
                }

                if (moduleActive.length() > 0) {
                    payload.put("module_active", moduleActive);
                }
                // State goes back to end before sending, and StatsSyncThread sets it to start
                // again when it runs.
                service.uploadState = "end";
                msg.obj = payload.toString();
                msg.what = 1;
                service.handler.sendMessage(msg);

            }
        } catch (Exception e) {
            // Only a run that reached start resets the state, so a failure in countRecords leaves
            // another run's start untouched.
            if ("start".equals(service.uploadState)) {
                service.uploadState = "end";
            }
        } finally {
            if (service.subCatClickCursor != null) {
                service.subCatClickCursor.close();
                service.subCatClickCursor = null;
            }

            if (service.indexClickCursor != null) {
                service.indexClickCursor.close();
                service.indexClickCursor = null;
            }

            if (service.indexVideoClickCursor != null) {
                service.indexVideoClickCursor.close();
                service.indexVideoClickCursor = null;
            }

            if (service.trafficCursor != null) {
                service.trafficCursor.close();
                service.trafficCursor = null;
            }

            if (service.notificationCursor != null) {
                service.notificationCursor.close();
                service.notificationCursor = null;
            }

            if (service.moduleActiveCursor != null) {
                service.moduleActiveCursor.close();
                service.moduleActiveCursor = null;
            }
        }
    }
}
