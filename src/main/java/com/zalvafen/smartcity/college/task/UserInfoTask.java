/*
 * Requests the current user's info in the background by posting user_id to MyUrls.getNotice and
 * parsing the reply with UserInfoParser. The result and a status code go to a weakly held callback
 * through onPostExecute and deliverUserInfo.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.api.parser.UserInfoParser;
import com.zalvafen.smartcity.college.callback.UserInfoCallback;
import com.zalvafen.smartcity.college.domain.UserInfo;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.util.MyUrls;
import com.zalvafen.smartcity.api.NetUtils;

import java.lang.ref.WeakReference;

public class UserInfoTask extends AsyncTask {
    private int errorCode;
    private WeakReference listenerRef;

    public UserInfoTask(UserInfoCallback userInfoCallback) {
        this.errorCode = 1;
        this.listenerRef = new WeakReference(userInfoCallback);
    }

    protected UserInfo fetchUserInfo(Void... voidArr) {
        try {
            // The body is built by hand as a single form field; for example, user id 42 sends
            // user_id=42.
            return UserInfoParser.parseUserInfo(NetUtils.postRequest(MyUrls.getNotice, "user_id=" + String.valueOf(UserSession.getInstance().getUserId())));
        } catch (ApiException e) {
            e.printStackTrace();
            this.errorCode = e.getErrorCode();
            return new UserInfo();
        } catch (Exception e) {
            e.printStackTrace();
            this.errorCode = -100;
            return new UserInfo();
        }
    }

    protected void deliverUserInfo(UserInfo userInfo) {
        // Skipped when cancelled or once the callback has been collected.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((UserInfoCallback) this.listenerRef.get()).onUserInfoLoaded(userInfo, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return fetchUserInfo(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverUserInfo((UserInfo) result);
    }
}
