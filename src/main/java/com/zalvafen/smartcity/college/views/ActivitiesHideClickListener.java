/*
 * Delete-button handler for a PicUploadItemView: it hides the button and clears the slot's image.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

class ActivitiesHideClickListener implements View.OnClickListener {
    final PicUploadItemView owner;

    ActivitiesHideClickListener(PicUploadItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the button's layout space.
        owner.deleteButton.setVisibility(View.INVISIBLE);
        owner.clearImage();
    }
}
