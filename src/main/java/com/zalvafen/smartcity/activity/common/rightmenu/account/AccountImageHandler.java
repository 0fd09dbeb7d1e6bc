/*
 * Shows the outcome of the image load that AccountImageLoadTask posts: code 0 puts
 * activity.captchaBitmap into captchaImage, and code 1 shows a toast.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 图片加载Handler
 */
class AccountImageHandler extends Handler {

    final AccountUtilAddOrQueryActivity activity;

    AccountImageHandler(AccountUtilAddOrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 加载成功，修改UI
                activity.captchaImage.setImageBitmap(activity.captchaBitmap);
                break;
            case 1:
                Toast.makeText(activity, "", 0).show();
                break;
        }
    }
}
