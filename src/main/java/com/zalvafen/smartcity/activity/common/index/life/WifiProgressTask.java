/*
 * Sends the current progressStage as message 9 and only then steps it, so the handler gets the
 * value from before the step. The handler shows that value only when loginState is neither 1 nor
 * 2.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

class WifiProgressTask implements Runnable {
    private final LifeWifiActivity activity;

    WifiProgressTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int currentValue = activity.progressStage;

        Message msg = activity.uiHandler.obtainMessage();
        msg.what = 9;
        msg.arg1 = currentValue;
        activity.uiHandler.sendMessage(msg);

        // Move the progress step back and forth between its lowest and highest value
        if (activity.countingDown) {
            if (activity.progressStage == 0) {
                activity.countingDown = false;
            } else {
                activity.progressStage--;
            }
        }

        // Trace from 0: the values sent are 0, 1, 2, 3. At 3 the flag flips but the increment
        // still runs, so 4, 3, 2, 1, 0, 1 and so on follow, and the sent range is 0 to 4.
        if (!activity.countingDown) {
            if (activity.progressStage == 3) {
                activity.countingDown = true;
            }
            activity.progressStage++;
        }
    }
}
