/*
 * Polls the bill lookup for activity.captchaId through cacheUtil up to five times, one second
 * apart. A settled bill is stored in activity.payRecord and reported to the handler as 2 or 0,
 * depending on buttonText. A failure puts the server message in payTypeTag and sends 1. A params
 * status other than "00" lets the loop try again; every other outcome stops it.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;

import com.zalvafen.smartcity.bean.rightmenu.PayBill;
import com.zalvafen.smartcity.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询线程
 */
class AccountQueryThread extends Thread {
    /**
     * 表示query 线程运行最大次数
     */
    private int count = 5;

    final AccountUtilAddOrQueryActivity activity;
    private final Handler handler;

    AccountQueryThread(AccountUtilAddOrQueryActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // With count 5, the waits total at most four seconds, because the first try runs at once.
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
            }
            String cacheResult = activity.cacheUtil.queryBill(activity.captchaId);
            LogUtil.log("", "" + cacheResult);
            LogUtil.log("LifePayEtcQueryActivity", "" + cacheResult);
            try {
                JSONObject json = new JSONObject(cacheResult);
                String status = json.getString("resp");
                // resp is the outer result and params.status is the bill's own state; both must be
                // "00" for a bill to be read.
                if (status.equals("00")) {
                    json = json.getJSONObject("params");
                    status = json.getString("status");
                    if (status.equals("00")) {
                        json = json.getJSONObject("bill");
                        String code = json.getString("code");
                        String title = json.getString("title");
                        JSONArray forms = json.getJSONArray("form");
                        // The form array is read by position: index 0 is the bill id, 1 the user
                        // name and 2 the amount; fewer than three entries throw and end the loop.
                        String billId = ((JSONObject) forms.get(0)).getString("value");
                        String userName = ((JSONObject) forms.get(1)).getString("value");
                        String amount = ((JSONObject) forms.get(2)).getString("value");
                        LogUtil.log("", "userName:" + userName);
                        activity.payRecord = new PayBill();
                        activity.payRecord.setCode(code);
                        activity.payRecord.setTitle(title);
                        activity.payRecord.setBillId(billId);
                        activity.payRecord.setUserName(userName);
                        activity.payRecord.setAmount(amount);
                        // payRecord is set before the message is sent; if buttonText matches
                        // neither label, no message is sent, yet the loop still stops.
                        if (activity.buttonText.equals("添加")) {
                            handler.sendEmptyMessage(2);
                        } else if (activity.buttonText.equals("查缴")) {
                            handler.sendEmptyMessage(0);
                        }
                        break;
                    } else if (status.equals("01")) {
                        // 最后一次仍未完成时才提示
                        if (i == 4) {
                            activity.payTypeTag = json.getString("msg");
                            handler.sendEmptyMessage(1); // 表示查询失败
                        }
                    }
                } else {
                    activity.payTypeTag = json.getString("msg");
                    handler.sendEmptyMessage(1); // 表示查询失败
                    break;
                }
            } catch (JSONException e1) {
                // Reached when the reply is not JSON or lacks a key; a second parse tries to
                // recover msg, and either way 1 is sent and polling stops.
                try {
                    JSONObject tempError = new JSONObject(cacheResult);
                    activity.payTypeTag = tempError.getString("msg");
                    handler.sendEmptyMessage(1); // 表示查询失败
                } catch (JSONException e2) {
                    handler.sendEmptyMessage(1); // 表示查询失败
                    activity.payTypeTag = "";
                }
                break;
            }
        }
    }
}
