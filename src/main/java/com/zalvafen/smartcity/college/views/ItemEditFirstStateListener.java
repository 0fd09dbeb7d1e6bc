/*
 * Chains uploads after the first slot: success, failure or an invalid file each start the second
 * slot's upload. Only the first successful slot sets item.picPath.
 */
package com.zalvafen.smartcity.college.views;

class ItemEditFirstStateListener implements PicUploadStateListener {
    final ItemEditPicUploadView view ;

    ItemEditFirstStateListener(ItemEditPicUploadView view) {
        this.view = view ;
    }

    @Override
    public void onUploadStart() {
        view.submitting = true;
    }

    @Override
    public void onFileInvalid() {
        view.secondPicView.upload(view.hasThumbnail);
    }

    @Override
    public void onUploadSuccess() {
        if (!view.hasThumbnail)
            view.item.picPath = view.firstPicView.getPath();
        view.hasThumbnail = true;
        // Passing true stops the next slot from sending is_first, since a picture is now set.
        view.secondPicView.upload(true);
    }

    @Override
    public void onUploadFailed() {
        view.secondPicView.upload(view.hasThumbnail);
    }
}
