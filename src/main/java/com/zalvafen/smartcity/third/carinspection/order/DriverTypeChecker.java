/*
 * Fetches the driver type for the activity's order number over HTTP, then signals the activity's
 * driverHandler with message 1 when the reply parses to 1 and message 2 otherwise.
 */
package com.zalvafen.smartcity.third.carinspection.order;

class DriverTypeChecker implements Runnable {
    final OrderInforActivity activity;

    DriverTypeChecker(OrderInforActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String urlStr = "http://vehicle-service.example/";
        urlStr += "ws/getDriverType.aspx?id=" + activity.orderNum;
        String result = activity.fetchText(urlStr);
        int checkDriver = Integer.valueOf(result).intValue();
        if (checkDriver==1)
            activity.driverHandler.sendEmptyMessage(1);
        else
            activity.driverHandler.sendEmptyMessage(2);
    }
}
