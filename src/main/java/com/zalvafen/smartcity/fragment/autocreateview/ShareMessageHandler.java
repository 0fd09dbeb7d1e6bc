/*
 * Carries out social actions on the handler's thread. Codes 0 and 1 follow a user on SinaWeibo or
 * TencentWeibo, with the result going to fragment.platformCallback. Code 2 opens a URL in one
 * named app, and codes 3 to 5 show toasts for cancel, success and an error text.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

class ShareMessageHandler extends Handler {

    final TemplateWebViewFragment fragment;

    ShareMessageHandler(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            String weiboUsername = (String) msg.obj;
            Platform sinaweiboF = ShareSDK.getPlatform(fragment.activity, SinaWeibo.NAME);
            // Both platforms report follow results to the same listener,
            // fragment.platformCallback.
            sinaweiboF.setPlatformActionListener(fragment.platformCallback);
            sinaweiboF.followFriend(weiboUsername);
            break;

        case 1:
            String tencentUsername = (String) msg.obj;
            Platform qweiboF = ShareSDK.getPlatform(fragment.activity, TencentWeibo.NAME);
            qweiboF.setPlatformActionListener(fragment.platformCallback);
            qweiboF.followFriend(tencentUsername);
            break;

        case 2:
            String appUrl = (String) msg.obj;
            try {
                // Limiting the intent to one package opens the URL in that app. If startActivity
                // throws, for example because the package is missing, the catch offers a chooser
                // over every app that can view the URL.
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse(appUrl));
                in.setPackage("com.tencent.mm"); // 微信客户端的包名
                fragment.activity.startActivity(in);
            } catch (Throwable e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appUrl));
                fragment.activity.startActivity(Intent.createChooser(intent, "请选择微信客户端完成操作"));
            }
            break;

        case 3:
            // Codes 3, 4 and 5 match those that WeiboShareErrorListener posts to socialHandler.
            // Code 5 shows the text carried in msg.obj.
            Toast.makeText(fragment.activity, "操作已取消", 1000).show();
            break;

        case 4:
            Toast.makeText(fragment.activity, "操作成功", 1000).show();
            break;

        case 5:
            String error = (String) msg.obj;
            Toast.makeText(fragment.activity, error, 1000).show();
            break;

        }
    }
}
