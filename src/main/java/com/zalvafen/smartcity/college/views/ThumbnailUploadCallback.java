/*
 * Handles the server's answer to the thumbnail change that comes before deleting the current
 * thumbnail image. On status 1 it reports the new thumbnail and only then submits the delete of
 * the slot's path through ImageUploadTask, whose result reaches PhotoUploadCallback. Any other
 * status toasts a delete failure and reports it, so no delete request is sent.
 */
package com.zalvafen.smartcity.college.views;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.market.task.ImageUploadTask;

/**
 * Callback for item_edit thumbnail specifying.
 * 
 */
final class ThumbnailUploadCallback extends ResultCallback {
    final EditPicUploadLayout owner ;

    ThumbnailUploadCallback(EditPicUploadLayout owner) {
        this.owner = owner ;
    }

    @Override
    public void onUploadResult(int statusCode) {
        switch (statusCode) {
            case 1:
                // With ThumbnailDeleteListener, this call sets the deleting flag that stops the
                // later onDeleteFinished from clearing hasThumbnail, so it must come before the
                // delete is submitted.
                if (owner.deleteListener != null) {
                    owner.deleteListener.onThumbnailSpecified();
                }
                /**
                 * Submit a delete operation.
                 */
                owner.submitTask = new ImageUploadTask(owner.submitCallback, owner.path,owner.itemId);
                owner.submitTask.execute();
                break;
            default:
                // A rejected thumbnail change counts as a failed delete, and the listener unlocks
                // the edit view.
                Toast.makeText(owner.context, R.string.item_pic_delete_failure, Toast.LENGTH_SHORT).show();
                if (owner.deleteListener != null) {
                    owner.deleteListener.onDeleteFailed(owner.path);
                }
                break;
        }
    }
}
