/*
 * Background task that fetches ad data for the session's city name into the fragment's navList. It
 * then posts message 11 so the handler can push that data into both menus. An exception skips the
 * message, leaving the menus unchanged.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

class LeftMenuLoadRunnable implements Runnable {

    private final IndexFragment2 fragment;

    LeftMenuLoadRunnable(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        try {
            UserSession session = UserSession.getInstance();
            String cityid = session.getCityName();
            SmartCityApi api = SmartCityApi.getInstance();
            fragment.navList = api.getAds(cityid);
            fragment.uiHandler.sendEmptyMessage(11);
        } catch (Exception e) {
        }
    }
}
