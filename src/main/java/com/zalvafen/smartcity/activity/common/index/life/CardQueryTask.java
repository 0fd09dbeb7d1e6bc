/*
 * Requests a new card using the user account, saved SSID, city, market name and channel prefix,
 * and turns the result code into a handler message that carries the card. Code 1 sends 14, -2
 * sends 15, -1 sends 16, 0 sends 17 and 2 sends 18; any other code sends nothing. A null result or
 * an exception also ends as 17, so in those cases the handler still gets a card to read a message
 * from and re-enables the button.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.ApiClient;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;

class CardQueryTask implements Runnable {
    private final LifeWifiActivity activity;

    CardQueryTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = ApiClient.getInstance();

        try {
            WifiCardAccount wifiCard = apiClient.activateWifiCard(
                SmartCityApplication.userAccount,
                activity.savedSsid,
                activity.globalState.getCityName(),
                SmartCityApplication.marketName,
                activity.channelPrefix
            );

            Message msg = activity.uiHandler.obtainMessage();

            if (wifiCard == null) {
                msg.what = 17;
                // An empty card is sent so that case 17 can cast msg.obj and call getMessage on a
                // real object.
                msg.obj = new WifiCardAccount();
                activity.uiHandler.sendMessage(msg);
                return;
            }

            int resultCode = wifiCard.getCode();

            if (1 == resultCode) {
                msg.what = 14;
                msg.obj = wifiCard;
                activity.uiHandler.sendMessage(msg);
            } else if (-2 == resultCode) {
                msg.what = 15;
                msg.obj = wifiCard;
                activity.uiHandler.sendMessage(msg);
            } else if (-1 == resultCode) {
                msg.what = 16;
                msg.obj = wifiCard;
                activity.uiHandler.sendMessage(msg);
            } else if (resultCode == 0) {
                msg.what = 17;
                msg.obj = wifiCard;
                activity.uiHandler.sendMessage(msg);
            } else if (2 == resultCode) {
                msg.what = 18;
                msg.obj = wifiCard;
                activity.uiHandler.sendMessage(msg);
            }
        } catch (Exception exception) {
            // Exceptions from the request or from reading its result are reported the same way,
            // with a card whose message says fetching the data failed.
            Message msg = activity.uiHandler.obtainMessage();
            msg.what = 17;
            WifiCardAccount errorCard = new WifiCardAccount();
            errorCard.setMessage("获取数据异常");
            msg.obj = errorCard;
            activity.uiHandler.sendMessage(msg);
        }
    }
}
