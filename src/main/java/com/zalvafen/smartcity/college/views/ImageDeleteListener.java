package com.zalvafen.smartcity.college.views;

import android.widget.ImageView;

/**
 * Controls deletion of server images: canStartDelete decides first, and pickReplacement may name a
 * new thumbnail.
 */
public interface ImageDeleteListener {

    /**
     * An action set thumbnail success.
     */
    public void onThumbnailSpecified();

    /**
     * An action delete image success.
     */
    public void onDeleteFinished(boolean serverDeleted, String path, ImageView targetView);

    /**
     * The result is stored as serverDeleted and passed on to onDeleteFinished.
     */
    public boolean canStartDelete(String path);

    /**
     * While the specified image deleted, replacement will be chosen for triggering other action.
     */
    public String pickReplacement(String path);

    public void onDeleteFailed(String path);
}
