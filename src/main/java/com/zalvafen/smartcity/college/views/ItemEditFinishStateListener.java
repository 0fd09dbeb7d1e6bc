/*
 * Ends the item-edit upload chain that starts at the first slot. Every outcome finishes the
 * context, which must be an Activity. On success it also records the fourth slot's path as
 * item.picPath when no earlier slot set one.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;

class ItemEditFinishStateListener implements PicUploadStateListener {
    final ItemEditPicUploadView view ;

    ItemEditFinishStateListener(ItemEditPicUploadView view) {
        this.view = view ;
    }

    @Override
    public void onUploadStart() {
        view.submitting = true;
    }

    /**
     * No further slot is uploaded from here, so an invalid file simply ends the edit.
     */
    @Override
    public void onFileInvalid() {
        ((Activity) view.context).finish();
    }

    @Override
    public void onUploadSuccess() {
        if (!view.hasThumbnail)
            view.item.picPath = view.fourthPicView.getPath();
        view.hasThumbnail = true;
        ((Activity) view.context).finish();
    }

    @Override
    public void onUploadFailed() {
        view.submitting = false;
        ((Activity) view.context).finish();
    }
}
