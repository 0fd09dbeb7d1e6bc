/*
 * Performs one tick of a progress animation. It posts message 9 with the current progressStage as
 * arg1, then steps the stage up or down according to countingDown.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.os.Message;

class ProgressTickTask implements Runnable {
    final WifiActivity activity;

    ProgressTickTask(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int curPoint = activity.progressStage;
        Message message = activity.uiHandler.obtainMessage();
        message.what = 9;
        message.arg1 = curPoint;
        activity.uiHandler.sendMessage(message);
        // the counter moves up and then back down, turning around at its bounds
        if (activity.countingDown) {
            if (activity.progressStage == 0) {
                activity.countingDown = false;
            } else {
                activity.progressStage--;
            }
        }
        // This check runs after the first one in the same tick, so at 0 the turn and the step up
        // both happen; posted values run 0, 1, 2, 3, 4, 3, 2, 1, 0, 1 and stay within 0 to 4.
        if (!activity.countingDown) {
            if (activity.progressStage == 3) {
                activity.countingDown = true;
            }
            activity.progressStage++;
        }
    }
}
