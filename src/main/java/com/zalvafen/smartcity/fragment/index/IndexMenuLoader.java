/*
 * Fetches the home info with the session token. On status 0 it parses four JSON strings from it
 * into the fragment's preferenceHelper, cachedList, menuItems and leftMenuItems, then notifies
 * uiHandler. On status 1 it forwards the server's text instead. A null info or any other status
 * sends no message at all.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.HomeInfo;
import com.zalvafen.smartcity.api.HomeTipsApi;

class IndexMenuLoader implements Runnable {
    final IndexFragment2 indexFragment;

    IndexMenuLoader(IndexFragment2 indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void run() {
        HomeTipsApi api = HomeTipsApi.getInstance();
        HomeInfo info = api.getHomeInfo(this.indexFragment.userSession.getToken());
        // status 0: lists loaded (message 20), status 1: error text (message 21)
        if (info != null && info.getStatus() == 0) {
            // The sources map across: getApiTwo feeds menuItems, getApiFour the notice,
            // getApiEight cachedList and getReturnData leftMenuItems.
            String tipListJson = info.getApiTwo();
            String noticeJson = info.getApiFour();
            String cacheJson = info.getApiEight();
            String leftMenuJson = info.getReturnData();
            // All four fields are assigned before message 20 is sent, so the handler sees the
            // complete set.
            this.indexFragment.preferenceHelper = api.getNotice(noticeJson);
            this.indexFragment.cachedList = api.getTipList(cacheJson);
            this.indexFragment.menuItems = api.getItemList(tipListJson);
            this.indexFragment.leftMenuItems = api.getNoticeList(leftMenuJson);
            this.indexFragment.uiHandler.sendEmptyMessage(20);
        } else if (info != null && info.getStatus() == 1) {
            // Message 21 carries this text from getApiOne in its obj field.
            String msg = info.getApiOne();
            Message message = this.indexFragment.uiHandler.obtainMessage();
            message.what = 21;
            message.obj = msg;
            this.indexFragment.uiHandler.sendMessage(message);
        }
    }
}
