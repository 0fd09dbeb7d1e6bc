/*
 * Runs after the two-second delay posted by WifiDisconnectClickListener and calls connectWifi on
 * that listener's activity.
 */
package com.zalvafen.smartcity.activity.common.index.life;

class WifiDisconnectDelayTask implements Runnable {
    private final WifiDisconnectClickListener disconnectListener;

    WifiDisconnectDelayTask(WifiDisconnectClickListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }

    @Override
    public void run() {
        disconnectListener.activity.connectWifi();
    }
}
