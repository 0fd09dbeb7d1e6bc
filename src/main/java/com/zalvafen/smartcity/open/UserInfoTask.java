/*
 * Logs in to the app server with a third-party token on a background thread. It sends openId,
 * accessToken and the session's city to UserApi.login for platformType, then fills the nick name,
 * head and mobile from the reply, asking the cloud API for any empty value. The result goes to the
 * activity's handler as message 4, with arg1 telling whether a missing value was fetched. If the
 * login call or reading user_id throws, an empty message 8 is sent instead.
 */
package com.zalvafen.smartcity.open;

import android.os.Bundle;
import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.TelecomCloudApi;

import java.util.HashMap;
import java.util.Map;

class UserInfoTask implements Runnable {
    final OpenAuthActivity activity;

    UserInfoTask(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String mobile = null;
        TelecomCloudApi cloudApi = TelecomCloudApi.getInstance();
        String city = UserSession.getInstance().getCityName();
        HashMap params = new HashMap();
        params.put("", this.activity.openId);
        params.put("access_token", this.activity.accessToken);
        params.put("user_city", city);

        try {
            Map result = UserApi.getInstance().login(this.activity.context, this.activity.platformType, params);
            Bundle data = new Bundle();
            data.putString("AccessToken", this.activity.accessToken);
            data.putString("UserId", result.get("user_id").toString());
            String head = null;
            // 1 when a missing nick name or mobile number had to be fetched from the cloud API
            int fetched = 0;
            String nick = null;

            // If reading user_nick throws (for example because the key is absent), the labeled
            // block is left at once and head and mobile stay null. A failure in the second try
            // keeps whatever was read before it.
            profile: {
                try {
                    nick = result.get("user_nick").toString();
                    // An empty nick name is replaced from the cloud API, and fetched becomes 1
                    // only when that returns non-empty text.
                    if (nick == null || nick.length() <= 0) {
                        nick = cloudApi.getNickname("", this.activity.accessToken);
                        if (nick != null && nick.length() > 0) {
                            fetched = 1;
                        } else {
                            fetched = 0;
                        }
                    } else {
                        fetched = 0;
                    }
                } catch (Exception e) {
                    break profile;
                }

                try {
                    head = result.get("user_head").toString();
                    if (head == null || head.length() <= 0) {
                        head = cloudApi.getAvatar("", this.activity.accessToken);
                    }
                    mobile = result.get("user_mobile").toString();
                    // A non-empty mobile from the cloud raises fetched to 1 even when the nick
                    // name was present, and nothing here lowers it again.
                    if (mobile == null || mobile.length() <= 0) {
                        mobile = cloudApi.getAvatar("", this.activity.accessToken);
                        if (mobile != null && mobile.length() > 0) {
                            fetched = 1;
                        }
                    }
                } catch (Exception e) {
                }
            }

            data.putString("UserNick", nick);
            data.putString("UserHead", head);
            data.putString("UserMobile", mobile);
            Message message = this.activity.handler.obtainMessage();
            message.what = 4;
            message.arg1 = fetched;
            message.setData(data);
            this.activity.handler.sendMessage(message);
        } catch (Exception e) {
            // This message has no obj, so the receiver gets only the what code.
            this.activity.handler.sendEmptyMessage(8);
        }
    }
}
