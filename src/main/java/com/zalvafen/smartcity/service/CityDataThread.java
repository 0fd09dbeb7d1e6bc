package com.zalvafen.smartcity.service;

import com.zalvafen.smartcity.activity.SmartCityApplication;

/**
 * Runs the download report for cityName and the current account on its own thread.
 */
public class CityDataThread extends Thread {

    final DownLoadService service;
    String cityName;

    public CityDataThread(DownLoadService service, String cityName) {
        this.service = service;
        this.cityName = cityName;
    }

    @Override
    public void run() {
        com.zalvafen.smartcity.api.AppApi.getInstance().reportDownload(SmartCityApplication.userAccount, cityName);
    }
}
