/*
 * Loads messages only when a user is logged in and the unread badge is not currently shown;
 * isShown is true only if the badge and all its ancestors are visible.
 */
package com.zalvafen.smartcity.activity;

import com.zalvafen.smartcity.bean.global.UserSession;

class LoginCheckRunnable implements Runnable {
    final MainActivity activity;

    LoginCheckRunnable(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void run()
    {
        if (UserSession.getInstance().isLoggedIn() && !activity.unreadImage.isShown())
            activity.loadMessages();
    }
}
