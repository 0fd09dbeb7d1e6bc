/*
 * Builds a wallet-payment order from the JSON text stored in activity.orderFee and launches its
 * payment screen. Every field is read with getString, so unparsable text or any missing key throws
 * JSONException and the flow ends with 30003. On success the order and builder are kept on the
 * activity, where BestPayHandler also reads them, and the intent starts with request code 11.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvafen.smartcity.bean.global.UserSession;

class OrderJsonHandler extends Handler {
    final PayMainActivity activity;

    OrderJsonHandler(PayMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);

        try {
            // Here orderFee holds the order JSON text rather than an amount.
            JSONObject json = new JSONObject(activity.orderFee);
            // only checks that the response code is present
            json.getString("RESPONSECODE");
            String partnerId = json.getString("PARTNERID");
            String partnerOrderId = json.getString("PARTNERORDERID");
            String orderId = json.getString("ORDERID");
            String amount = json.getString("TXNAMOUNT");
            String rating = json.getString("RATING");
            String extra = json.getString("");
            String partnerName = json.getString("PARTNERNAME");
            String goodsName = json.getString("GOODSNAME");
            String goodsCount = json.getString("GOODSCOUNT");

            // Four positions are passed as null, and the user name comes from the current session.
            activity.bestPayOrder = new com.chinatelecom.bestpayclientlite.a_2(partnerId, partnerName, null, null, null,
                                                              null, UserSession.getInstance().getUserName(), partnerOrderId, orderId,
                                                              amount, rating, goodsName, goodsCount, extra);
            activity.bestPayBuilder = new com.chinatelecom.bestpayclientlite.b();
            activity.payIntent = activity.bestPayBuilder.a(activity.bestPayOrder, 2131099649, activity, activity.bestPayCallback);
            // A null intent starts nothing and the progress bar is already hidden, so the activity
            // simply remains on screen.
            if (activity.payIntent != null) {
            	activity.startActivityForResult(activity.payIntent, 11);
            }
        } catch (JSONException e) {
            activity.finishWithResult(30003, 0, "");
        }

    }
}
