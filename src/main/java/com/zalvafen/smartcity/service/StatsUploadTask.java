package com.zalvafen.smartcity.service;

import android.os.Message;

import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Timer task that gathers stored click and usage stats into one JSON object. It hands the object
 * to the handler as what 1 for upload.
 */
class StatsUploadTask extends TimerTask {

    final SmartCityBackService service;

    StatsUploadTask(SmartCityBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            Message msg = new Message();
            // "start" means a build or upload is in progress, so this tick is skipped. The finally
            // block below still runs and closes the cursors.
            if (service.extraInfo.equals("start")) {
                return;
            }
            int infoCount = service.countRecords(service.dbHelper);

            // Three or more items are needed before anything is sent.
            if (infoCount > 2) {
                // Marks the task busy before reading the cursors, so overlapping ticks return
                // early.
                service.extraInfo = "start";
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray1 = new JSONArray();
                JSONArray jsonArray2 = new JSONArray();
                // One call fills both arrays from the same cursor.
                service.buildCatJson(jsonArray1, jsonArray2, service.subCatClickCursor);

                JSONArray jsonArray3_1 = service.buildIndexJson(service.indexClickCursor);
                JSONArray jsonArray4_1 = service.buildVideoJson(service.indexVideoClickCursor);
                JSONArray jsonArray5_1 = service.buildTrafficJson(service.trafficCursor);
                JSONArray jsonArray6_1 = service.buildPidJson(service.notificationCursor);
                JSONArray jsonArray7_1 = service.buildDeviceJson(service.moduleActiveCursor);

                // Empty sections are left out, so the payload can be "{}".
                if (jsonArray1.length() > 0) {
                    jsonObject.put("info_cat", jsonArray1);
                }

                if (jsonArray2.length() > 0) {
                    jsonObject.put("app_click", jsonArray2);
                }

                if (jsonArray3_1.length() > 0) {
                    jsonObject.put("news_click", jsonArray3_1);
                }

                if (jsonArray4_1.length() > 0) {
                    jsonObject.put("video_click", jsonArray4_1);
                }

                if (jsonArray5_1.length() > 0) {
                    jsonObject.put("network_traffic", jsonArray5_1);
                }

                if (jsonArray6_1.length() > 0) {
                    jsonObject.put("push_click", jsonArray6_1);
                }

                if (jsonArray7_1.length() > 0) {
                    jsonObject.put("module_active", jsonArray7_1);
                }
                // Cleared before sending. StatsSyncThread sets "start" again for the duration of
                // the upload.
                service.extraInfo = "end";
                msg.obj = jsonObject.toString();
                msg.what = 1;
                service.handler.sendMessage(msg);

            }
        } catch (Exception e) {
            if ("start".equals(service.extraInfo)) {
                service.extraInfo = "end";
            }
        } finally {
            // Runs on every path, including the early return and swallowed exceptions. Each cursor
            // is closed and nulled so the next tick starts fresh.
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
