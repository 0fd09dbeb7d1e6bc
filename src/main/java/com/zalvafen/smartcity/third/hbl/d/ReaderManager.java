/*
 * Lazily created singleton that logs the reader in with stored credentials and tracks whether that
 * succeeded. login reads the id and password from Prefs and, when both are non-empty, starts a
 * ReaderInfoUpdateTask with this object as its StateListener. The task's later onState call sets
 * the shared static loggedIn flag and saves or clears the login through Readerinfo. getReaderId
 * hides the id unless that flag is true.
 */
package com.zalvafen.smartcity.third.hbl.d;

import android.content.Context;
import android.text.TextUtils;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.c.StateListener;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;
import com.zalvafen.smartcity.third.hbl.task.ReaderInfoUpdateTask;

/**
 * 登录管理
 */

public class ReaderManager implements StateListener {
    private String readerId;
    private String password;
    private static ReaderManager instance;
    private ReaderInfoUpdateTask loginTask;
    /**
     * Static, so setLoggedIn and every instance see the same value.
     */
    private static Boolean loggedIn = false;
    private Context context = null;

    public static ReaderManager getInstance() {
        if (instance == null)
            instance = new ReaderManager();
        return instance;
    }

    public static void setLoggedIn(Boolean loggedIn) {
        ReaderManager.loggedIn = loggedIn;
    }

    @Override
    public void onState(int requestType) {
        switch (requestType) {
            case 1:
                this.loggedIn = true;
                // context is set only by login; an onState arriving before any login changes just
                // the flag.
                if (context != null) {
                    Prefs prefs = new Prefs(context);
                    Readerinfo.saveLogin(context, R.string.hbl_login_success, new Readerinfo(readerId, password), prefs);
                }
                break;
            case 11:
                this.loggedIn = false;
                if (context != null) {
                    Prefs prefs = new Prefs(context);
                    Readerinfo.logout(context, R.string.hbl_login_cancel, prefs);
                }
                break;
            // 12 clears the flag without touching stored data; any other value changes nothing.
            case 12:
                this.loggedIn = false;
                break;
        }

    }

    public void login(Context context) {
        this.context = context;
        Prefs prefs = new Prefs(context);
        readerId = prefs.getRdid();
        password = prefs.getRdPassword();

        if (TextUtils.isEmpty(readerId) || TextUtils.isEmpty(password)) {
            ReaderManager.loggedIn = false;
            return;
        }

        loginTask = new ReaderInfoUpdateTask(this, readerId, password);
        loginTask.execute();
    }

    public Boolean isLoggedIn() {
        return loggedIn;
    }

    public String getReaderId() {
        return loggedIn ? readerId : "";
    }

}
