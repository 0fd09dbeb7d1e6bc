/*
 * Shows the login outcome that UserIdFetcher posts from its worker thread: what 0 toasts a
 * failure, what 1 toasts a success, and any other code shows nothing.
 */
package com.zalvafen.smartcity.third.carinspection.menu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
    final MenuFragment fragment;

    LoginHandler(MenuFragment fragment) {
        // With no looper argument it binds to the looper of the constructing thread, so toasts run
        // there and not on the worker.
        super();
        this.fragment = fragment;
    }

    public void handleMessage(Message m) {
        switch (m.what) {
        case 0: // failed
            Toast.makeText(fragment.getActivity(), "登陆失败", Toast.LENGTH_SHORT)
                    .show();
            break;

        case 1: // success
            Toast.makeText(fragment.getActivity(), "登陆成功", Toast.LENGTH_SHORT)
                    .show();
            break;

        default:
            break;
        }

        super.handleMessage(m);
    }

}
