/*
 * Builds the violation query URL from the activity's ID number and
 * ReservationFormFragment.userName, both URL-encoded, and fetches it. It stores the text in
 * response and posts message 1 so the list is rebuilt.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.net.Uri;

class ViolationQueryTask implements Runnable {
	final Reservation_ViolationSearch activity;

    ViolationQueryTask(Reservation_ViolationSearch activity) {
        this.activity = activity;
    }

    public void run() {
        String urlStr = "";
        urlStr = "http://traffic-query.example/api/query/vehicle_violation?sfzmhm=" + Uri.encode(activity.idCard) + "&hpzl=02&hphm=" + Uri.encode(ReservationFormFragment.userName);
        activity.response = activity.fetchViolations(urlStr);
        activity.handler.sendEmptyMessage(1);
    }
}
