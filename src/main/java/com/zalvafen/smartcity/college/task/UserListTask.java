/*
 * Loads one page of a list from ActivityUrls.adminWaiting for the current user in the background
 * and passes it with a status code to a weakly held ActivityView. queryUserList posts user_id and
 * the ItemQuery's offset and parses the reply with ActivityResponseParser.parseList. It returns an
 * empty list on any failure. onPostExecute then calls deliverList.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.parser.json.ActivityResponseParser;
import com.zalvafen.smartcity.college.view.ActivityView;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.util.ActivityUrls;
import com.zalvafen.smartcity.api.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserListTask extends AsyncTask {
    private int errorCode;
    private WeakReference listenerRef;
    private ItemQuery pager;

    public UserListTask(ActivityView activityView, ItemQuery itemQuery) {
        this.errorCode = 1;
        this.listenerRef = new WeakReference(activityView);
        this.pager = itemQuery;
    }

    protected List queryUserList(Void... voidArr) {
        try {
            HashMap params = new HashMap();
            params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
            // Only offset is taken from the ItemQuery here; lastId is not sent.
            params.put("offset", String.valueOf(this.pager.offset));
            return ActivityResponseParser.parseList(NetUtils.postMap(ActivityUrls.adminWaiting, params));
        } catch (ApiException e) {
            e.printStackTrace();
            this.errorCode = e.getErrorCode();
            return new ArrayList();
        } catch (Exception e) {
            this.errorCode = -100;
            return new ArrayList();
        }
    }

    protected void deliverList(List list) {
        // Skipped when cancelled or once the view has been collected.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((ActivityView) this.listenerRef.get()).onActivitiesLoaded(list, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return queryUserList(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverList((List) result);
    }
}
