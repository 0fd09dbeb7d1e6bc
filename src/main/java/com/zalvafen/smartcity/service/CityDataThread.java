package com.zalvafen.smartcity.service;

import com.zalvafen.smartcity.activity.SmartCityApplication;

/**
 * Runs the download report for appId and the current account on its own thread.
 */
public class CityDataThread extends Thread {

    final DownLoadService service;
    String appId;

    public CityDataThread(DownLoadService service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public void run() {
        com.zalvafen.smartcity.api.AppApi.getInstance().reportDownload(SmartCityApplication.userAccount, appId);
    }
}
