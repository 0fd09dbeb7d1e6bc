/*
 * Handles a tap that starts driving directions from the user's current session position to the
 * activity's POI. It first builds an intent URI for the Baidu Maps app and starts it. If anything
 * in that try block throws, such as the label lookup or starting the app, it opens the same route
 * as a web page instead. Repeated taps are ignored through the StatusClickListener check.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

class NavigateToPoiClickListener extends StatusClickListener {
    final TransSearchShowSinglePOIInfoAmapActivity activity;

    NavigateToPoiClickListener(TransSearchShowSinglePOIInfoAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!super.isRepeatedTap()) {

            // Declared outside the try so the fallback URL in the catch can reuse the label; it
            // keeps its initial value if the lookup threw first.
            String appName = "";

            try {
                appName = activity
                        .getPackageManager()
                        .getPackageInfo(
                                activity.getApplication().getPackageName(),
                                0).applicationInfo
                        .loadLabel(activity.getPackageManager()).toString();

                Intent intent = Intent
                        .getIntent("intent://map/direction?origin=latlng:"
                                + UserSession.getInstance().getLatitude()
                                + ","
                                + UserSession.getInstance().getLongitude()
                                + "|name:我的位置&destination=latlng:"
                                + activity.poi.lat
                                + ","
                                + activity.poi.lng
                                + "|name:"
                                + activity.poiName
                                + "&mode=driving&coord_type=gcj02&src="
                                + appName + "#Intent;scheme=bdapp;"
                                + "package=com.baidu.BaiduMap;end");

                activity.startActivity(intent); // 启动调用
            } catch (Exception e) {
                e.printStackTrace();
                // Web fallback with the same origin, destination, mode and coordinate type as a
                // plain HTTP URL, plus output=html.
                Uri pngUri = Uri
                        .parse("http://api.map.baidu.com/direction?origin=latlng:"
                                + UserSession.getInstance().getLatitude()
                                + ","
                                + UserSession.getInstance().getLongitude()
                                + "|name:我的位置&destination=latlng:"
                                + activity.poi.lat
                                + ","
                                + activity.poi.lng
                                + "|name:"
                                + activity.poiName
                                + "&mode=driving&region= &output=html&coord_type=gcj02&src="
                                + appName);
                Intent intentpng = new Intent(Intent.ACTION_VIEW, pngUri);
                activity.startActivity(intentpng);
            }

        }

    }

}
