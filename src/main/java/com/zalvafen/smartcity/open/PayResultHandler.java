/*
 * Checks the order returned by the server before any payment starts. Message 0 carries an
 * OrderInfo that is checked field by field. Messages 1 and 2 end the flow at once with 10003 and
 * 10002.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.os.Message;

import com.haoqi.util.HashUtil;
import com.zalvafen.smartcity.bean.global.OrderInfo;
import com.zalvafen.smartcity.utils.LogUtil;

class PayResultHandler extends Handler {
    final PayMainActivity activity;

    PayResultHandler(PayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                OrderInfo order = (OrderInfo) msg.obj;
                // A null order finishes with 10001 and logs that the order data is wrong.
                if (order == null) {
                    this.activity.finishWithResult(10001, 0, "");
                    LogUtil.log("PayActivity", "订单数据有误");
                    break;
                } else if (order.resultCode == 0) {
                    this.activity.orderFee = order.orderFee;
                    this.activity.payType = order.payType;
                    String orderNumber = order.orderNumber;
                    String payType = order.payType;
                    String bussCode = order.bussCode;
                    String signSuffix = order.signSuffix;
                    String sign = order.sign;
                    // The signature is HashUtil.hash over bussCode, orderFee, orderNumber, payType
                    // and signSuffix joined in that order with no separator. For example, "B1",
                    // "0.01", "N9", "2" and "S" hash the string "B10.01N92S". Only an exact match
                    // with sign calls queryPayStatus, and a mismatch finishes with 10002.
                    if (HashUtil.hash((new StringBuilder(String.valueOf(bussCode))).append(this.activity.orderFee).append(orderNumber).append(payType).append(signSuffix).toString()).equals(sign)) {
                        this.activity.queryPayStatus();
                        break;
                    } else {
                        this.activity.finishWithResult(10002, 0, "");
                        break;
                    }
                } else {
                    // Nonzero server codes are passed through unchanged, together with the
                    // server's message.
                    this.activity.finishWithResult(order.resultCode, 0, order.resultMsg);
                    break;
                }
            case 1:
                this.activity.finishWithResult(10003, 0, "");
                break;
            case 2:
                this.activity.finishWithResult(10002, 0, "");
        }

    }
}
