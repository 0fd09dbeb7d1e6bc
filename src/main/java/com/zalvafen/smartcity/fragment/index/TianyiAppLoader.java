/*
 * Background fetch of the app list for the session's city. The result is stored in owner.pending
 * and reported to the fragment's handler as message 0, or as 1 when the result is null or the call
 * throws.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.AppApi;
import com.zalvafen.smartcity.bean.global.UserSession;

class TianyiAppLoader implements Runnable {

    TianyiAppLoader(FrameTianyiFragment tianyifragment) {
	owner = tianyifragment;
    }

    @Override
    public void run() {
        try {
            AppApi tianyiApp = AppApi.getInstance();
            owner.pending = tianyiApp.getAppList(UserSession.getInstance().getCityName(), 1, -1);
            // pending is written before message 0 is sent, so the handler's case 0 can read it.
            if(owner.pending == null)
            	owner.handler.sendEmptyMessage(1);
            else {
                Message msg = owner.handler.obtainMessage();
                msg.what = 0;
                owner.handler.sendMessage(msg);
            }
        }
        catch(Exception e) {
        	owner.handler.sendEmptyMessage(1);
        }
    }

    final FrameTianyiFragment owner;
}
