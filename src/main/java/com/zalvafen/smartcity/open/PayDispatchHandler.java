/*
 * Acts on the state that UnionPayCheckTask stores. It hides the progress bar, then either starts
 * the payment plugin with orderFee or, in the fallback state, clears paying and finishes with
 * 21000. These states are compared by reference, and any other state object changes nothing else.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.payplugin.PayPluginAssist;

class PayDispatchHandler extends Handler {
    final PayMainActivity activity;

    PayDispatchHandler(PayMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);
        if (activity.currentPayState == activity.unionPayState) {
            PayPluginAssist.startPay(activity, null, null, activity.orderFee, "");
        } else if (activity.currentPayState == activity.fallbackPayState) {
        	activity.paying = false;
            activity.finishWithResult(21000, 0, "");
        }

    }
}
