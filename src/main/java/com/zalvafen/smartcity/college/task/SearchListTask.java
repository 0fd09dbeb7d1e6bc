/*
 * Searches activities by keyword one page at a time in the background and passes the list and a
 * status code to a weakly held ActivityView. queryList posts keywords, plus offset and lastid from
 * the ItemQuery, to ActivityUrls.searchActivity and parses the reply with
 * ActivityResponseParser.parseList. onPostExecute then calls deliverList.
 */
package com.zalvafen.smartcity.college.task;

import android.os.AsyncTask;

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

public class SearchListTask extends AsyncTask {
    private String keyword;
    private int errorCode;
    private WeakReference listenerRef;
    /**
     * Supplies offset and lastid for the requested page; it is read on the background thread.
     */
    private ItemQuery pager;

    public SearchListTask(ActivityView activityView, String keyword, ItemQuery itemQuery) {
        this.errorCode = 1;
        this.listenerRef = new WeakReference(activityView);
        this.keyword = keyword;
        this.pager = itemQuery;
    }

    protected List queryList(Void... voidArr) {
        try {
            HashMap params = new HashMap();
            params.put("keywords", this.keyword);
            params.put("offset", String.valueOf(this.pager.offset));
            params.put("lastid", String.valueOf(this.pager.lastId));
            return ActivityResponseParser.parseList(NetUtils.postMap(ActivityUrls.searchActivity, params));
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
        // Nothing is delivered after cancellation or once the view has been collected.
        if (!isCancelled() && this.listenerRef != null && this.listenerRef.get() != null) {
            ((ActivityView) this.listenerRef.get()).onActivitiesLoaded(list, this.errorCode);
        }
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        return queryList(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverList((List) result);
    }
}
