/*
 * Loads the server's list of pay accounts for the current tab of AccountUtilMainActivity. On
 * success the parsed list replaces that tab's cache, is shown, and marks the tab as loaded in
 * resultCallback: queryable stands for tab "2" and selectable for tab "1".
 * AccountMainClickListener uses these flags to decide whether to fetch again. A null body, a
 * retcode other than "1" or unreadable JSON clears both flags and shows a toast, so for
 * server-backed users both tabs fetch again when next chosen.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.widget.Toast;

import com.zalvafen.smartcity.api.RequestCallback;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.PayAccountParser;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

class AccountListCallback extends RequestCallback {

    final AccountUtilMainActivity activity;

    AccountListCallback(AccountUtilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String result) {
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                String retcode = root.getString("retcode");

                if (retcode.equals("1")) {
                    JSONObject data = root.getJSONObject("data");
                    // accounts is read as text and handed whole to PayAccountParser; getString
                    // coerces an array value to its JSON text.
                    String accountsString = data.getString("accounts");
                    PayAccountParser parser = new PayAccountParser();
                    LinkedList<MenuEntry> accounts = parser.parseAccounts(accountsString);
                    if (activity.sourceType.equals("2")) {
                        // 更新Tab页面缓存并标记为已加载
                        activity.typeTwoSelected.clear();
                        activity.typeTwoSelected.addAll(accounts);
                        activity.showRecords(activity.typeTwoSelected);
                        // The flag is set after the cache is filled, so a later tab switch shows
                        // this cache without a new request.
                        activity.resultCallback.queryable = true;
                    } else if (activity.sourceType.equals("1")) {
                        activity.typeOneSelected.clear();
                        activity.typeOneSelected.addAll(accounts);
                        activity.showRecords(activity.typeOneSelected);
                        activity.resultCallback.selectable = true;
                    }

                    activity
                    .updateVisibility(true, activity.displayRecords);

                    // An empty but successful list still counts as loaded and only adds a toast.
                    if (activity.displayRecords.size() == 0) {
                        String message = "";
                        Toast.makeText(activity, message, 0).show();
                    }
                } else {
                    activity.resultCallback.queryable = false;
                    activity.resultCallback.selectable = false;
                    Toast.makeText(activity, "", 0).show();
                }
            } catch (JSONException e) {
                activity.resultCallback.queryable = false;
                activity.resultCallback.selectable = false;
                Toast.makeText(activity, "", 0).show();
            }
        } else {
            activity.resultCallback.queryable = false;
            activity.resultCallback.selectable = false;
            Toast.makeText(activity, "", 0).show();
        }
    }
}
