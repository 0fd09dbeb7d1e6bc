/*
 * Runs off the main thread and branches on activity.payType to start the matching payment path.
 * "1" starts the plugin and installs it when startPay returns -1. "2" calls the SDK and posts its
 * result text as message 1 to timeoutHandler. "3" records whether the wallet app is installed and
 * signals resultHandler, and "4" signals checkHandler. Any other value does nothing.
 */
package com.zalvafen.smartcity.open;

import android.os.Message;

import com.payplugin.PayPluginAssist;
import com.zalvafen.smartcity.utils.AppInstallChecker;
import com.zalvafen.smartcity.utils.LogUtil;

class PayTypeThread extends Thread {
    final PayMainActivity activity;

    PayTypeThread(PayMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.payType.equals("1")) {
            // -1: the payment plugin is missing and has to be installed first
            if (PayPluginAssist.startPay(activity, null, null, activity.orderFee, "") == -1) {
                // paying is set after installPlugin whatever it returns, and that boolean is only
                // logged.
                boolean installed = PayPluginAssist.installPlugin(activity);
                activity.paying = true;
                LogUtil.log("PayActivity", (new StringBuilder(String.valueOf(installed))).toString());
            }
        } else if (activity.payType.equals("2")) {
            // The SDK's returned text is posted with what 1 even when it is null.
            String result = (new com.alipay.android.app.sdk.a_2(activity, activity.timeoutHandler)).a(activity.orderFee);
            LogUtil.log("PayActivity", "result:" + result);
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            activity.timeoutHandler.sendMessage(message);
        } else if (activity.payType.equals("3")) {
            // Both fields end up equal to the check result. Keeping bestPayInstalledFlag true also
            // makes BestPayCheckTask skip its update.
            activity.bestPayInstalledFlag = AppInstallChecker.isPackageInstalled(activity, "com.chinatelecom.bestpayclientlite");
            if (activity.bestPayInstalledFlag) {
            	activity.bestPayInstalled = true;
            } else {
            	activity.bestPayInstalled = false;
            }

            activity.resultHandler.sendEmptyMessage(0);
        } else if (activity.payType.equals("4")) {
        	activity.checkHandler.sendEmptyMessage(0);
        }

    }
}
