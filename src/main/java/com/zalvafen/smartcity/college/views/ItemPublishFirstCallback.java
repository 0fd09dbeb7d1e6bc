package com.zalvafen.smartcity.college.views;

class ItemPublishFirstCallback implements
        ItemPublishUploadCallback {

    /**
     * Hooks for the first picture. Every outcome starts the upload of secondPicView, so success and
     * failure lead to the same next step.
     */
    final ItemPublishPicUploadView owner;

    ItemPublishFirstCallback(ItemPublishPicUploadView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // 上传开始,设置锁
        owner.submitting = true;
    }

    @Override
    public void onCancelled() {
        // 取消上传,开始上传第2个,清空图片
        owner.secondPicView.upload();
    }

    @Override
    public void onSucceeded() {
        // 上传成功
        owner.secondPicView.upload();
    }

    @Override
    public void onFailed() {
        // 上传失败
        owner.secondPicView.upload();
    }

}
