/*
 * Routes clicks from the six menu buttons of MenuFragment: each button starts its screen or a
 * phone call through the fragment, then notifies the fragment's optional callback. The login
 * button acts only while no user is logged in, and it starts the authorization screen for a result
 * that MenuFragment.onActivityResult receives under request code 0. Clicks on unknown view ids are
 * ignored.
 */
package com.zalvafen.smartcity.third.carinspection.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.open.AuthorizationUserActivity;
import com.zalvafen.smartcity.third.carinspection.inspection.DriverServiceActivity;
import com.zalvafen.smartcity.third.carinspection.inspection.FeedbackActivity;
import com.zalvafen.smartcity.third.carinspection.inspection.IntroductActivity;
import com.zalvafen.smartcity.third.carinspection.inspection.VerityListActivity;

class MenuClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MenuClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the fragment's callback at call time, so a callback set after this listener was made
     * is still used; null means nothing is notified.
     */
    private void notifyCallback() {
        if (fragment.callback != null) {
            fragment.callback.onActionCompleted();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
        // 用户
        case R.id.login_button: {
            // When a user is already logged in, the click does nothing and the callback is not
            // fired.
            boolean loggedIn = UserSession.getInstance().isLoggedIn();
            if (!loggedIn) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(),
                        AuthorizationUserActivity.class);
                intent.putExtra("app_key", MenuFragment.appKey);
                // Request code 0 must match the check in MenuFragment.onActivityResult, or the
                // returned user is never looked up.
                fragment.startActivityForResult(intent, 0);
                notifyCallback();
            }

            break;
        }

        case R.id.verity_button: {
            Intent intent = new Intent(fragment.getActivity(),
                    VerityListActivity.class);
            fragment.startActivity(intent);
            notifyCallback();
            break;
        }

        // 意见反馈
        case R.id.feedback_button: {
            Intent intent = new Intent(fragment.getActivity(),
                    FeedbackActivity.class);
            fragment.startActivity(intent);
            notifyCallback();
            break;
        }

        // 业务介绍
        case R.id.introduction_button: {
            Intent intent = new Intent(fragment.getActivity(),
                    IntroductActivity.class);
            fragment.startActivity(intent);
            notifyCallback();
            break;
        }

        // 代替车主服务
        case R.id.driver_service_button: {
            Intent intent = new Intent(fragment.getActivity(),
                    DriverServiceActivity.class);
            fragment.startActivity(intent);
            notifyCallback();
            break;
        }

        // 拨打电话
        case R.id.call_button: {
            // The CALL action dials without asking the user and requires the CALL_PHONE
            // permission; without it startActivity throws a SecurityException.
            Intent intent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:4000000000"));
            fragment.startActivity(intent);
            notifyCallback();
            break;
        }
        default:
            break;
        }
    }

}
