/*
 * Click handler that passes the activity's stored coordinates to its navigateTo method.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

class MapClickListener implements View.OnClickListener {
    final OrderInforActivity activity;

    MapClickListener(OrderInforActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The int cast truncates to six decimals, so 31.2345678 becomes 31234567 and then
        // 31.234567.
        int lati = (int)(activity.latitude * 1E6);
        int longi = (int)(activity.longitude * 1E6);
        activity.navigateTo((double)lati/1E6,(double)longi/1E6);
    }
}
