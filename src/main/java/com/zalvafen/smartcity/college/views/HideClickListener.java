/*
 * Delete-button handler for a PublishPicUploadLayout: it hides the button and resets the slot.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

/**
 * 图片删除按钮点击器
 *
 */
class HideClickListener implements View.OnClickListener {
    final PublishPicUploadLayout owner;

    HideClickListener(PublishPicUploadLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the button's layout space.
        owner.deleteButton.setVisibility(View.INVISIBLE);
        owner.reset();
    }
}
