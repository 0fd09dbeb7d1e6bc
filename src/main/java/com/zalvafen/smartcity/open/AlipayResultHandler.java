/*
 * Turns the result text posted from the payment SDK call into a final outcome on PayMainActivity.
 * A null text is reported as a user cancel. Otherwise, for message code 1, the text is parsed by
 * PayResult and its status picks the result code, error code and message passed to
 * finishWithResult, which ends the payment flow.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.utils.PayResult;

class AlipayResultHandler extends Handler {
    final PayMainActivity activity;

    AlipayResultHandler(PayMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String resultText = (String)msg.obj;
        // A null obj means there is no SDK result text at all, and it is reported the same way as
        // an explicit cancel (22000, error 0).
        if (resultText == null) {
            activity.finishWithResult(22000, 0, "用户取消支付");
        } else {
            PayResult payResult = new PayResult(resultText);
            int resultCode;
            String resultMessage;
            int errorCode;
            switch (msg.what) {
                case 1: {
                    String text = "";
                    // Status 6001 maps to cancel 22000. Status 9000 gives 0 when isVerified holds
                    // and 22002 when it does not, both with an empty message. Any other status
                    // gives 22001 with that status as the error code, so status 4000 becomes
                    // (22001, 4000, getMessage()).
                    switch (payResult.getResultStatus()) {
                        case 6001: {
                            errorCode = 0;
                            text = "用户取消支付";
                            resultCode = 22000;
                            resultMessage = text;
                            break;
                        }
                        case 9000: {
                            boolean verified = payResult.isVerified();
                            errorCode = 0;
                            if (verified) {
                                resultCode = 0;
                                resultMessage = text;
                            } else {
                                resultCode = 22002;
                                resultMessage = text;
                            }
                            break;
                        }
                        default: {
                            errorCode = payResult.getResultStatus();
                            String message = payResult.getMessage();
                            resultMessage = message;
                            resultCode = 22001;
                        }
                    }

                    activity.finishWithResult(resultCode, errorCode, resultMessage);
                    break;
                }
                // Any other what code is ignored, so finishWithResult is not called and the
                // activity stays open.
                default:
                    break;
            }
        }

    }
}
