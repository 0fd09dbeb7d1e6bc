/*
 * Hooks a picture upload step reports through; the shown implementations start the next step or
 * finish from them.
 */
package com.zalvafen.smartcity.college.views;

/**
 * 图片上传回掉接口
 *
 */
public interface ItemPublishUploadCallback {
    void onStart();

    void onCancelled();

    void onSucceeded();

    void onFailed();
}
