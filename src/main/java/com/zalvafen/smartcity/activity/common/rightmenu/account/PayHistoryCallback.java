/*
 * Turns the server's pay history for one account into a list and opens AccountPayHistoryActivity
 * with it, together with the current sourceType and the MenuEntry given at construction. An empty
 * list, a retcode other than "1" or an unreadable body ends in a toast instead.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.api.RequestCallback;
import com.zalvafen.smartcity.bean.rightmenu.KeyValuePair;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayHistoryCallback extends RequestCallback {

    final AccountUtilMainActivity activity;
    private final MenuEntry payStruct;

    PayHistoryCallback(AccountUtilMainActivity activity, MenuEntry payStruct) {
        this.activity = activity;
        this.payStruct = payStruct;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getString coerces a numeric retcode, so both 1 and "1" pass.
            String retcode = json.getString("retcode");
            if (retcode.equals("1")) {
                List<KeyValuePair> list = new ArrayList<KeyValuePair>();
                JSONArray data = json.getJSONArray("data");
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonData = data.getJSONObject(i);
                    KeyValuePair temp = new KeyValuePair();
                    // Each record becomes a pair with pay_amount as key and created as value; a
                    // record missing either field throws, and the whole list is dropped.
                    temp.setKey(jsonData.getString("pay_amount"));
                    temp.setValue(jsonData.getString("created"));
                    list.add(temp);
                }

                if (list.size() == 0) {
                    Toast.makeText(activity, "", 0).show();
                } else {
                    Intent intent = new Intent(activity, AccountPayHistoryActivity.class);
                    intent.putExtra("source_type", activity.sourceType);
                    // The cast works because ArrayList implements Serializable; each KeyValuePair
                    // must also be serializable for the extra to be written.
                    intent.putExtra("list", (Serializable) list);
                    // payStruct is the entry handed to the constructor, passed on unchanged.
                    intent.putExtra("payStruct", payStruct);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            } else {
                Toast.makeText(activity, "", 0).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "\u7f34\u8d39\u8bb0\u5f55\u67e5\u8be2\u6709\u8bef", 0).show();
        }
    }
}
