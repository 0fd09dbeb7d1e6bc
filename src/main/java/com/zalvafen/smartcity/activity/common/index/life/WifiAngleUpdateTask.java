/*
 * Recomputes currentAngle as the fraction of card time left times 360, saves it, then sends 25.
 * Example: 1800 of 3600 seconds gives 180, and the dial turns to -180.
 */
package com.zalvafen.smartcity.activity.common.index.life;

class WifiAngleUpdateTask implements Runnable {
    private final LifeWifiActivity activity;

    WifiAngleUpdateTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentAngle = (activity.remainingTime / (float) activity.wifiCardDuration) * 360.0f;
        activity.prefs.putString(activity.channelPrefix + "_WifiCardinitAngle", activity.currentAngle + "");
        activity.uiHandler.sendEmptyMessage(25);
    }
}
