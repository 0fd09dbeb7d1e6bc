/*
 * Acts on the outcome of a bill lookup: code 0 logs captchaId and calls activity.submitPayment,
 * and code 1 shows payTypeTag as a toast and clears codeEdit.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.utils.LogUtil;

class AccountQueryHandler extends Handler {

    final AccountUtilAddOrQueryActivity activity;

    AccountQueryHandler(AccountUtilAddOrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LogUtil.log(activity, activity.captchaId+"");
                activity.submitPayment();
                break;
            case 1:
                // payTypeTag holds the failure text that the sender of code 1 set.
                Toast.makeText(activity, activity.payTypeTag, 0).show();
                activity.codeEdit.setText("");
                break;
        }
    }
}
