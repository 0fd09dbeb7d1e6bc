/*
 * Asks the server to re-issue the user's card for the activity's channel and passes the outcome to
 * uiHandler. On code 1 it saves the card's total duration and sends 19 with the card. If no
 * credentials are stored yet, it also saves the remaining seconds and the dial angle first. Code 0
 * sends 11 and code -1 sends 12; a null result or any other code sends nothing.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.ApiClient;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;

class CardInfoSyncTask implements Runnable {
    private final LifeWifiActivity activity;

    CardInfoSyncTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = ApiClient.getInstance();

        WifiCardAccount wifiCard = apiClient.reapplyWifiCard(SmartCityApplication.userAccount, activity.channelPrefix);

        if (wifiCard == null) {
            return;
        }

        int resultCode = wifiCard.getCode();

        if (1 == resultCode) {
            activity.wifiCardDuration = Integer.parseInt(wifiCard.getDuration());
            activity.prefs.putString(activity.channelPrefix + "_WifiCardduration", activity.wifiCardDuration + "");

            // Example: duration 3600 and used time 900 leave 2700 seconds. The angle is then 2700
            // / 3600 * 360 = 270, computed in float so the ratio is not cut to zero.
            if (!activity.hasSavedCredentials) {
                activity.remainingTime = activity.wifiCardDuration - Integer.parseInt(wifiCard.getUsedTime());
                activity.prefs.putString(activity.channelPrefix + "_RealTime", activity.remainingTime + "");
                float angle = activity.wifiCardDuration - Integer.parseInt(wifiCard.getUsedTime());
                activity.currentAngle = (angle / activity.wifiCardDuration) * 360.0f;
                activity.prefs.putString(activity.channelPrefix + "_WifiCardinitAngle", activity.currentAngle + "");
            }

            // The handler's case 19 rotates the dial by this currentAngle, so it must be written
            // before the message is sent.
            Message msg = activity.uiHandler.obtainMessage();
            msg.what = 19;
            msg.obj = wifiCard;
            activity.uiHandler.sendMessage(msg);
        } else if (resultCode == 0) {
            activity.uiHandler.sendEmptyMessage(11);
        } else if (-1 == resultCode) {
            activity.uiHandler.sendEmptyMessage(12);
        }
    }
}
