/*
 * Receives a location result for the college main screen and stores the coordinates on the
 * activity, also saving them in the user session when a fix exists. It then always starts the
 * college list load.
 */
package com.zalvafen.smartcity.college.activitys;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LocationNotifier;

class CollegeLocationListener implements LocationNotifier {

    final CollegeMainActivity activity;
    
    CollegeLocationListener(CollegeMainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void notifyLocation(AMapLocation amap, AMapLocationListener callback) {
        if (amap != null) {
            activity.latitude = amap.getLatitude();
            activity.longitude = amap.getLongitude();
            UserSession.getInstance().saveCoordinates(activity.latitude, activity.longitude);
        } else {
            // With no fix, fixed fallback coordinates are used and are not saved to the session,
            // so the college list still loads.
            activity.latitude = 30.545815;
            activity.longitude = 114.339373;
        }
        activity.loadCollegeList();
    }

}
