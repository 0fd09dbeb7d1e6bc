/*
 * Starts the share screen with a registration invitation, but only for a logged-in user. The
 * invite code and city name come from the UserSession singleton. The share text, link, fixed flags
 * and a byte array under the weibo key travel as extras. The screen starts for a result with
 * request code 9 through the host activity, so the result arrives in that activity, not in the
 * fragment.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

class InviteShareClickListener implements View.OnClickListener {

    private final IndexFragment2 fragment;

    InviteShareClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // If the login check fails, nothing is shared.
        if (!fragment.checkLogin()) {
            return;
        }
        UserSession session = UserSession.getInstance();
        Intent it = new Intent(fragment.hostActivity, ShareAllActivity.class);
        it.putExtra("type", 6);// 朋友邀请
        it.putExtra("id", 0);
        it.putExtra("title", "邀请注册智慧城市，邀请码:" + session.getInviteCode());
        it.putExtra("message_type", 3);
        // Every 市 character is removed from the city name before it goes into the text.
        it.putExtra("text", "我正在使用智慧" + (session.getCityName().replaceAll("市", "")) + "，你也快来试试吧!邀请码:" + session.getInviteCode() + "，");
        it.putExtra("news_url", "http://www.cityshare.example/app/share/open_with?action=register");
        it.putExtra("silent", false);
        it.putExtra("static", 1);
        // Slots not assigned below, such as index 2, keep Java's default value 0.
        byte[] types = new byte[10];
        types[0] = 8;
        types[1] = 10;
        types[3] = 1;
        types[4] = 3;
        types[5] = 9;
        types[6] = 4;
        types[7] = 5;
        types[8] = 6;
        types[9] = 7;
        it.putExtra("weibo", types);
        fragment.hostActivity.startActivityForResult(it, 9);
    }
}
