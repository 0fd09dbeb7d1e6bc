/*
 * Click handler for a PicUploadItemView slot. While no upload is running, a slot that already
 * holds a bitmap opens GalleryBrowserActivity on the owner view's image list, and an empty slot
 * shows the choice dialog instead.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;

class ActivitiesGalleryOpenListener implements View.OnClickListener {

    final PicUploadItemView owner;

    ActivitiesGalleryOpenListener(PicUploadItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicks during an upload are ignored.
        if (!owner.busy) {
            if (owner.bitmap != null) {
                // 已选图片
                // 浏览图片列表
                if (owner.ownerRef.get() != null) {
                    // When ownerRef yields nothing the click does nothing.
                    Intent intent = new Intent(owner.context, GalleryBrowserActivity.class);
                    // The referenced object must be an ActivitiesCreatePicUploadView, or this cast
                    // throws ClassCastException.
                    intent.putStringArrayListExtra("_image_list",
                            ((ActivitiesCreatePicUploadView) owner.ownerRef.get()).getImagelist());
                    owner.context
                            .startActivity(intent);
                }
            } else {
                owner.choiceDialog.show();
            }
        }
    }

}
