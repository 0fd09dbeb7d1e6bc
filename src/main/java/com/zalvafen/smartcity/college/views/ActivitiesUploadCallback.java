/*
 * Hooks a picture upload step reports through; the shown implementations start the next step from
 * them.
 */
package com.zalvafen.smartcity.college.views;

/**
 * 图片上传回调接口
 *
 */
public interface ActivitiesUploadCallback {
    void onStart();

    void onFailed();

    void onSucceeded();

    void onCancelled();
}
