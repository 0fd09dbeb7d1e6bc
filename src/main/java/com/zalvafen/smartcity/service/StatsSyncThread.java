/*
 * Uploads one stats payload and, when the server accepts it, deletes the uploaded local click rows
 * and resets traffic. uploadState is start while this runs and end afterwards, and StatsUploadTask
 * reads it to skip its own runs. The ids to delete come from five id lists on the service, with
 * one delete per id in its matching table.
 */
package com.zalvafen.smartcity.service;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.ServerApi;

import org.json.JSONException;

class StatsSyncThread extends Thread implements Runnable {

    final SmartCityBackService service;

    private String payload;
    public StatsSyncThread(SmartCityBackService service,String payload) {
        this.service = service;
        this.payload=payload;
    }

    @Override
    public void run() {
        service.uploadState = "start";
        ServerApi api = ServerApi.getInstance();
        try {
            boolean result = api.updateStatData(payload, SmartCityApplication.userAccount, SmartCityApplication.sessionId);
            // A false result leaves all rows and traffic counts in place.
            if (result) {
                for (int i = 0; i < service.catIds.size(); i++) {
                    service.dbHelper.deleteRows(service.context, "sub_cat_click", "_id=?", String.valueOf(service.catIds.get(i)));
                }

                for (int i = 0; i < service.indexIds.size(); i++) {
                    service.dbHelper.deleteRows(service.context, "index_click", "_id=?", String.valueOf(service.indexIds.get(i)));
                }

                for (int i = 0; i < service.videoIds.size(); i++) {
                    service.dbHelper.deleteRows(service.context, "index_video_click", "_id=?", String.valueOf(service.videoIds.get(i)));
                }

                for (int i = 0; i < service.notificationIds.size(); i++) {
                    service.dbHelper.deleteRows(service.context, "notification_click", "_id=?", String.valueOf(service.notificationIds.get(i)));
                }

                for (int i = 0; i < service.moduleActiveIds.size(); i++) {
                    service.dbHelper.deleteRows(service.context, "module_active", "_id=?", String.valueOf(service.moduleActiveIds.get(i)));
                }

                // Traffic is reset only after every row deletion, still inside the success branch.
                service.dbHelper.resetTraffic(service.context);
            }
            // Set to end both on success and when the server rejects the payload.
            service.uploadState = "end";
        } catch (JSONException e) {
            service.uploadState = "end";
        }
    }
}
