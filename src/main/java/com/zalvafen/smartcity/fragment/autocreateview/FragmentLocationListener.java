package com.zalvafen.smartcity.fragment.autocreateview;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LocationNotifier;

class FragmentLocationListener implements LocationNotifier {

    final TemplateWebViewFragment fragment;

    FragmentLocationListener(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyLocation(AMapLocation amap, AMapLocationListener listener) {
        if (amap != null) {
            // Status 0 passes the latitude, longitude and city in that order, and
            // saveCoordinates receives the same pair. A null fix sends status 1 with a fixed failure
            // text.
            fragment.webView.loadUrl("javascript:getLocationResult('0','"
                    + amap.getLatitude() + "','"
                    + amap.getLongitude() + "','"
                    + amap.getCity() + "')");
            
            UserSession.getInstance().saveCoordinates(amap.getLatitude(), amap.getLongitude());
        } else {
            fragment.webView.loadUrl("javascript:getLocationResult('1','获取地理位置失败','','')");
        }
    }
}
