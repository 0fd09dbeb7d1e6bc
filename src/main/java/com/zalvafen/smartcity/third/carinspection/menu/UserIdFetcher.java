/*
 * Looks up the numeric user id for a phone number on a worker thread and reports the outcome to
 * MenuFragment's handler.
 */
package com.zalvafen.smartcity.third.carinspection.menu;

import android.net.Uri;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;

class UserIdFetcher implements Runnable {
    final MenuFragment fragment;
    private final String phone;

    UserIdFetcher(MenuFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    public void run() {
        // Uri.encode escapes the phone so characters such as + or & cannot break the query string.
        String url = new StringBuilder(String.valueOf(CarMainActivity.serverUrl))
                .append("ws/getUserid.aspx?phone=").append(Uri.encode(phone)).toString();

        String result = CarMainActivity.requestUrl(url);
        result = result.replace("\n", "");

        // An empty reply posts nothing. A non-numeric reply posts 0. A number is stored as the
        // user id and posts 1 only when positive, e.g. "42" sends 1, while "0" is stored but sends
        // 0.
        if (result.length() > 0) {
            int uid;
            try {
                uid = Integer.valueOf(result);
            } catch (NumberFormatException e) {
                fragment.handler.sendEmptyMessage(0);
                return;
            }
            SmartCityApplication.userId = String.valueOf(uid);
            fragment.handler.sendEmptyMessage(uid > 0 ? 1 : 0);
        }
    }

}
