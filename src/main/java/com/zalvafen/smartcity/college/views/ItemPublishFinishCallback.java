/*
 * Last step of an ItemPublishPicUploadView upload chain: start raises the owner's submitting flag,
 * and each outcome finishes the hosting Activity, so owner.context must be an Activity for the
 * cast.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;

class ItemPublishFinishCallback implements
        ItemPublishUploadCallback {

    final ItemPublishPicUploadView owner;

    ItemPublishFinishCallback(ItemPublishPicUploadView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.submitting = true;
    }

    @Override
    public void onCancelled() {
        ((Activity) owner.context)
                .finish();
    }

    @Override
    public void onSucceeded() {
        // 上传成功
        ((Activity) owner.context)
                .finish();
    }

    @Override
    public void onFailed() {
        // Only the failure path lowers the submitting flag before finishing.
        owner.submitting = false;
        ((Activity) owner.context)
                .finish();
    }

}
