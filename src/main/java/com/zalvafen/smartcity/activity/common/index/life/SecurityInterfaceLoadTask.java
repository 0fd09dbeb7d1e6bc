/*
 * Asks WifiApi to raise the apply count for the current session's user id and logs the returned
 * items. It then sends 32 with the list to the handler, or 31 when the call returns null.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;

class SecurityInterfaceLoadTask implements Runnable {
    private final LifeWifiActivity activity;

    SecurityInterfaceLoadTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSession userSession = UserSession.getInstance();
        String userId = String.valueOf(userSession.getUserId());

        WifiApi wifiApi = WifiApi.getInstance();
        ArrayList<String> resultList = wifiApi.increaseApplyWifiCount(userId);

        if (resultList != null) {
            // Items are appended with no separator after a leading comma, so a list of "a" and "b"
            // logs ",ab".
            StringBuilder logBuilder = new StringBuilder(",");
            for (String item : resultList) {
                logBuilder.append(item);
            }
            activity.logMessage("第10个安全接口：" + logBuilder.toString());
        } else {
            activity.logMessage("第10个安全接口：空");
        }

        Message msg = activity.uiHandler.obtainMessage();

        if (resultList == null) {
            activity.uiHandler.sendEmptyMessage(31);
        } else {
            msg.what = 32;
            msg.obj = resultList;
            activity.uiHandler.sendMessage(msg);
        }
    }
}
