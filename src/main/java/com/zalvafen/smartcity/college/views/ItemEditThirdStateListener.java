/*
 * Continues the upload chain from the third slot into the fourth for every outcome. On a first
 * success it takes this slot's path as item.picPath.
 */
package com.zalvafen.smartcity.college.views;

class ItemEditThirdStateListener implements PicUploadStateListener {
    final ItemEditPicUploadView view ;

    ItemEditThirdStateListener(ItemEditPicUploadView view) {
        this.view = view ;
    }

    @Override
    public void onUploadStart() {
        view.submitting = true;
    }

    @Override
    public void onFileInvalid() {
        // An invalid or empty slot is skipped by moving straight to the next upload.
        view.fourthPicView.upload(view.hasThumbnail);
    }

    @Override
    public void onUploadSuccess() {
        if (!view.hasThumbnail)
            view.item.picPath = view.thirdPicView.getPath();
        view.hasThumbnail = true;
        view.fourthPicView.upload(true);
    }

    @Override
    public void onUploadFailed() {
        view.fourthPicView.upload(view.hasThumbnail);
    }
}
