package com.zalvafen.smartcity.college.views;

class ItemPublishSecondCallback implements ItemPublishUploadCallback {

    /**
     * Hooks for the second picture. Every outcome starts the upload of thirdPicView, so success and
     * failure lead to the same next step.
     */
    final ItemPublishPicUploadView owner;

    ItemPublishSecondCallback(ItemPublishPicUploadView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 上传开始,设置锁
        owner.submitting = true;
    }

    @Override
    public void onCancelled() {
        // 取消上传,开始上传第3个,清空图片
        owner.thirdPicView.upload();
    }

    @Override
    public void onSucceeded() {
        // 上传成功
        owner.thirdPicView.upload();
    }

    @Override
    public void onFailed() {
        // 上传失败
        owner.thirdPicView.upload();
    }

}
