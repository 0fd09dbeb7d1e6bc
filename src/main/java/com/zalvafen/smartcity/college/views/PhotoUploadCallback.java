/*
 * Receives the outcome of the delete request that ImageUploadTask sends for an
 * EditPicUploadLayout. Status 1 hides the delete button, toasts success, reports the finished
 * deletion and clears the slot. Any other status toasts failure and reports it to the listener,
 * leaving the slot's image and path untouched.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;

/**
 * Callback for item_edit images deleting.
 * 
 */
final class PhotoUploadCallback extends ResultCallback {
    final EditPicUploadLayout owner ;

    PhotoUploadCallback(EditPicUploadLayout owner) {
        this.owner = owner ;
    }

    @Override
    public void onUploadResult(int statusCode) {
        switch (statusCode) {
            case 1:
                owner.deleteButton.setVisibility(View.INVISIBLE);
                Toast.makeText(owner.context, R.string.item_pic_delete_success, Toast.LENGTH_SHORT).show();
                if (owner.deleteListener != null) {
                    // This runs before reset so the listener still receives the deleted path and
                    // the view whose load it cancels.
                    owner.deleteListener.onDeleteFinished(owner.serverDeleted, owner.path, owner.photoView);
                }
                owner.reset();
                break;
            default:
                // The slot keeps its image and path, and onDeleteFailed lets the listener unlock
                // the edit view.
                Toast.makeText(owner.context, R.string.item_pic_delete_failure, Toast.LENGTH_SHORT).show();
                if (owner.deleteListener != null) {
                    owner.deleteListener.onDeleteFailed(owner.path);
                }
                break;
        }
    }
}
