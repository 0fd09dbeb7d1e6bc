/*
 * Receives the server's reply to binding a new pay account. On success it copies the returned
 * account fields into the activity's pending queryResult, returns that entry with RESULT_OK under
 * addPayStruct and closes the screen. Any other retcode, or a body that cannot be parsed, only
 * shows a toast and leaves the screen open for another try.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.api.RequestCallback;
import com.zalvafen.smartcity.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步绑定回调函数
 */
class AccountBindCallback extends RequestCallback {

    final AccountAddHandler parentHandler;

    AccountBindCallback(AccountAddHandler parentHandler) {
        this.parentHandler = parentHandler;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String result) {
        LogUtil.log("", result);
        try {
            JSONObject json = new JSONObject(result);
            // getInt also accepts a numeric string such as "1", because org.json coerces it.
            switch (json.getInt("retcode")) {
                case 1:
                    JSONObject data = json.getJSONObject("data");
                    String userName = data.getString("name");
                    String accountNumber = data.getString("number");
                    String accountId = data.getString("id");
                    String date = data.getString("last_pay_time");
                    // Field mapping: id goes to subtitle, name to title, number to url and
                    // last_pay_time to icon; AccountItemActionListener acts only on rows whose
                    // icon is non-empty.
                    parentHandler.activity.queryResult.setSubtitle(accountId);
                    parentHandler.activity.queryResult.setTitle(userName);
                    parentHandler.activity.queryResult.setUrl(accountNumber);
                    parentHandler.activity.queryResult.setIcon(date);
                    Intent intent = new Intent();
                    intent.putExtra("addPayStruct", parentHandler.activity.queryResult);
                    parentHandler.activity.setResult(Activity.RESULT_OK, intent);
                    parentHandler.activity.finish();
                    parentHandler.activity.overridePendingTransition(0, R.anim.push_right_out);
                    break;
                case -2:
                    // 已绑定过
                    Toast.makeText(parentHandler.activity, "\u5df2\u7ed1\u5b9a\u6b64\u8d26\u53f7", 0).show();
                    break;
                default:
                    Toast.makeText(parentHandler.activity, "", 0).show();
                    break;
            }
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks a required key in any branch, ends up here,
            // and the screen stays open.
            Toast.makeText(parentHandler.activity, "", 0).show();
        }
    }
}
