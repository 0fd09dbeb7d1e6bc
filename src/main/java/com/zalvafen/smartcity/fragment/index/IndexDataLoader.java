/*
 * Loads the home data for the fragment's city on whatever thread runs it and stores it in the
 * fragment's indexData. It then reports the outcome to the fragment's uiHandler. A null result and
 * a thrown exception are both reported as failure.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.SmartCityApi;

class IndexDataLoader implements Runnable {
    final IndexFragment2 indexFragment;

    IndexDataLoader(IndexFragment2 indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void run() {
        SmartCityApi smartCityApi = SmartCityApi.getInstance();
        try {
            // indexData is assigned before any message is sent, so the handler reads the fresh
            // value when it handles the success message.
            this.indexFragment.indexData = smartCityApi.getHomeData(this.indexFragment.cityName);
            // what = 1 on success, 2 on failure
            if (this.indexFragment.indexData == null) {
                Message msg = this.indexFragment.uiHandler.obtainMessage();
                msg.what = 2;
                this.indexFragment.uiHandler.sendMessage(msg);
            } else {
                Message msg = this.indexFragment.uiHandler.obtainMessage();
                msg.what = 1;
                this.indexFragment.uiHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = this.indexFragment.uiHandler.obtainMessage();
            msg.what = 2;
            this.indexFragment.uiHandler.sendMessage(msg);
        }
    }
}
