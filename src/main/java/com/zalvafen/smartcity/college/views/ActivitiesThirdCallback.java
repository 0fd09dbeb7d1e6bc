/*
 * Hooks for the third picture. Start raises the owner's submitting flag, and success, failure and
 * cancel each start the fourth picture's upload, so the chain moves on whatever the result.
 */
package com.zalvafen.smartcity.college.views;

// 第3张照片
class ActivitiesThirdCallback implements ActivitiesUploadCallback {

    final ActivitiesCreatePicUploadView owner;

    ActivitiesThirdCallback(ActivitiesCreatePicUploadView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 上传开始,设置锁
        this.owner.submitting = true;
    }

    @Override
    public void onFailed() {
        // 取消上传,开始上传第4个,清空图片
        this.owner.fourthPicView.startUpload();
    }

    /**
     * Keeps the third picture's path only when neither earlier picture stored one, so the earliest
     * successful picture wins.
     */
    @Override
    public void onSucceeded() {
        // 上传成功
        if (this.owner.firstUploadedPath == null)
            this.owner.firstUploadedPath = this.owner.thirdPicView.getPath();
        this.owner.fourthPicView.startUpload();
    }

    @Override
    public void onCancelled() {
        // 上传失败
        this.owner.fourthPicView.startUpload();
    }

}
