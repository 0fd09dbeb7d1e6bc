/*
 * Hooks for the second picture. Start raises the owner's submitting flag, and success, failure and
 * cancel each start the third picture's upload, so the chain moves on whatever the result.
 */
package com.zalvafen.smartcity.college.views;

// 第2张照片
class ActivitiesSecondCallback implements ActivitiesUploadCallback {

    final ActivitiesCreatePicUploadView owner;

    ActivitiesSecondCallback(ActivitiesCreatePicUploadView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 上传开始,设置锁
        this.owner.submitting = true;
    }

    @Override
    public void onFailed() {
        // 取消上传,开始上传第3个,清空图片
        this.owner.thirdPicView.startUpload();
    }

    /**
     * Keeps the second picture's path only when the first picture left firstUploadedPath null, so
     * the earliest successful picture wins.
     */
    @Override
    public void onSucceeded() {
        // 上传成功
        if (this.owner.firstUploadedPath == null)
            this.owner.firstUploadedPath = this.owner.secondPicView.getPath();
        this.owner.thirdPicView.startUpload();
    }

    @Override
    public void onCancelled() {
        // 上传失败
        this.owner.thirdPicView.startUpload();
    }

}
