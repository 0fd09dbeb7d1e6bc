/*
 * Continues the upload chain from the second slot into the third, whatever the outcome.
 * hasThumbnail carries forward whether an earlier slot already supplied the item's picture.
 */
package com.zalvafen.smartcity.college.views;

class ItemEditSecondStateListener implements PicUploadStateListener {
    final ItemEditPicUploadView view ;

    ItemEditSecondStateListener(ItemEditPicUploadView view) {
        this.view = view ;
    }

    @Override
    public void onUploadStart() {
        view.submitting = true;
    }

    @Override
    public void onFileInvalid() {
        view.thirdPicView.upload(view.hasThumbnail);
    }

    @Override
    public void onUploadSuccess() {
        if (!view.hasThumbnail)
            view.item.picPath = view.secondPicView.getPath();
        view.hasThumbnail = true;
        // Once any slot succeeds, every later slot uploads with hasThumbnail true.
        view.thirdPicView.upload(true);
    }

    @Override
    public void onUploadFailed() {
        view.thirdPicView.upload(view.hasThumbnail);
    }
}
