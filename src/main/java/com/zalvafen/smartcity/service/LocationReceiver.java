/*
 * Feeds location callbacks into the shared UserSession. On error it sends message 0 to the service
 * handler and falls back to a fixed city and province. On success it saves the full location, then
 * sets province, city and coordinates only if a city name came back. Each success also stores
 * CacheCity as the string true.
 */
package com.zalvafen.smartcity.service;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LocationCallback;
import com.zalvafen.smartcity.utils.PreferenceStore;

class LocationReceiver implements LocationCallback {

    final SmartCityBackService service;

    LocationReceiver(SmartCityBackService service) {
        this.service = service;
    }

    @Override
    public void onError(int errorCode, String errorDescribe) {
        service.handler.sendEmptyMessage(0);
        UserSession session = UserSession.getInstance();
        session.setCityName("武汉市");
        session.setProvince("湖北省");
    }

    @Override
    public void onLocationSuccess(Double latitude, Double longitude, String province, String city, String district,
                                  String street, String street_number, String city_code, float accuracy, float speed) {

        UserSession session = UserSession.getInstance();
        session.saveLocation(city, district, latitude.doubleValue(), longitude.doubleValue(), street, street_number, city_code);
        // A null or empty city keeps the previous city name, skips saveCoordinates and resets only
        // the province.
        if (city == null || city.isEmpty()) {
            session.setProvince("湖北省");
        } else {
            session.setProvince(province);
            session.setCityName(city);
            session.saveCoordinates(latitude.doubleValue(), longitude.doubleValue());
        }
        PreferenceStore.getInstance(service.context).putString("CacheCity", String.valueOf(true));
    }
}
