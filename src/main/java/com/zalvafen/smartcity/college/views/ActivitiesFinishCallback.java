/*
 * Last step of the picture upload chain of an ActivitiesCreatePicUploadView. Every outcome except
 * start clears the owner's pictures and finishes the hosting Activity, so owner.context must be an
 * Activity or the cast throws. A success also fills firstUploadedPath with the fourth picture's
 * path when no earlier step stored one.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;

class ActivitiesFinishCallback implements ActivitiesUploadCallback {

    final ActivitiesCreatePicUploadView owner;

    ActivitiesFinishCallback(ActivitiesCreatePicUploadView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 上传开始
        this.owner.submitting = true;
    }

    @Override
    public void onFailed() {
        // 上传失败
        // 清空图片,关闭界面
        this.owner.clearImages();
        ((Activity) this.owner.context)
                .finish();
    }

    /**
     * The earlier callbacks store a path only when their own picture succeeds, so a null here
     * means no earlier picture stored a path.
     */
    @Override
    public void onSucceeded() {
        // 上传成功
        if (this.owner.firstUploadedPath == null)
            this.owner.firstUploadedPath = this.owner.fourthPicView.getPath();
        this.owner.clearImages();
        ((Activity) this.owner.context)
                .finish();
    }

    @Override
    public void onCancelled() {
        // 上传失败
        // 清空图片,关闭界面
        this.owner.submitting = false;
        // Only this cancel path lowers the submitting flag before finishing.
        this.owner.clearImages();
        ((Activity) this.owner.context)
                .finish();
    }

}
