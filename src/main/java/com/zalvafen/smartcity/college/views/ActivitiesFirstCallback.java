/*
 * Hooks for the first picture. Start raises the owner's submitting flag, and success, failure and
 * cancel each start the second picture's upload, so one picture's result never ends the chain.
 */
package com.zalvafen.smartcity.college.views;

// 第1张照片
class ActivitiesFirstCallback implements ActivitiesUploadCallback {

    final ActivitiesCreatePicUploadView owner;

    ActivitiesFirstCallback(ActivitiesCreatePicUploadView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 上传开始,设置锁
        this.owner.submitting = true;
    }

    @Override
    public void onFailed() {
        // 取消上传,开始上传第2个,清空图片
        this.owner.secondPicView.startUpload();
    }

    @Override
    public void onSucceeded() {
        // 上传成功
        this.owner.firstUploadedPath = this.owner.firstPicView.getPath();
        this.owner.secondPicView.startUpload();

    }

    @Override
    public void onCancelled() {
        // 上传失败
        this.owner.secondPicView.startUpload();
    }

}
