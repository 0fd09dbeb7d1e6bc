/*
 * Runs after a successful delete from the detail screen: it sets the app-wide needRefresh flag and
 * closes the detail activity, which it reaches through the confirm and click listeners.
 */
package com.zalvafen.smartcity.third.college.friend;

import com.zalvafen.smartcity.third.college.app.AppState;
import com.zalvafen.smartcity.third.college.common.ResultCallback;

class DeleteResultCallback
implements ResultCallback {
    final DeleteConfirmListener confirmListener;

    DeleteResultCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        this.onDeleteSuccess(resultCode, (String)data);
    }

    /**
     * Ignores its arguments; the result code and body are not checked here.
     */
    public void onDeleteSuccess(int resultCode, String data) {
        AppState.needRefresh = true;
        this.confirmListener.clickListener.activity.finish();
    }
}
