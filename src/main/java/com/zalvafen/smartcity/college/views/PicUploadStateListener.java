package com.zalvafen.smartcity.college.views;

/**
 * Events from one slot's upload. Implementations start the next slot's upload from here.
 */
public interface PicUploadStateListener {
    /**
     * Action upload started.
     */
    public void onUploadStart();
    /**
     * selected file is invalid.
     */
    public void onFileInvalid() ;
    /**
     * Action upload succeeded.
     */
    public void onUploadSuccess();

    /**
     * Action upload failed.
     */
    public void onUploadFailed();
}
