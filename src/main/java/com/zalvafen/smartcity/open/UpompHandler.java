/*
 * Handles both ends of a payment made in an external app. Message 0 launches that app's loading
 * screen with the order id, a reply action name and a debug flag. Message 1 carries a parsed reply
 * map like the one UpompResultReceiver posts: respCode "00" finishes with 0, and any other code
 * finishes with 24001, both with respDesc.
 */
package com.zalvafen.smartcity.open;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

class UpompHandler extends Handler {
    final PayMainActivity activity;

    UpompHandler(PayMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    Bundle extras = new Bundle();
                    extras.putString("orderId", activity.orderFee);
                    // The reply action is the host package name plus ".ACTION_UPPAY_RESPONSE", so
                    // "com.x.app" gives "com.x.app.ACTION_UPPAY_RESPONSE".
                    extras.putString("packageName", (new StringBuilder(String.valueOf(activity.getPackageName()))).append(".ACTION_UPPAY_RESPONSE").toString());
                    extras.putString("isDebug", "00");
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    intent.setClassName("com.whty.qd.upomp", "com.whty.qd.upomp.ui.LoadingActivity");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity.context, "", 1000).show();
                    activity.finishWithResult(24001, 0, "支付失败！");
                }
                break;
            case 1:
                Map response = (Map)msg.obj;
                // Both keys must be present, because toString on a missing value throws.
                String respCode = response.get("respCode").toString();
                String respDesc = response.get("respDesc").toString();
                if (respCode.equals("00")) {
                    activity.finishWithResult(0, 0, respDesc);
                } else {
                    activity.finishWithResult(24001, 0, respDesc);
                }
        }

    }
}
