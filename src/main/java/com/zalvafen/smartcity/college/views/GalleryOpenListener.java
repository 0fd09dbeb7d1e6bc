/*
 * Click handler for a PublishPicUploadLayout slot. It is ignored while uploading. A slot with a
 * thumbnail opens GalleryBrowserActivity on the image list of the view held in viewRef, and an
 * empty slot shows the picker dialog instead.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;

/**
 * 启动相册控制器
 *
 */
class GalleryOpenListener implements View.OnClickListener {

    final PublishPicUploadLayout owner;

    GalleryOpenListener(PublishPicUploadLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.uploading) {
            if (owner.thumbnail != null) {
                // 已选图片
                // 浏览图片列表
                if (owner.viewRef.get() != null) {
                    // Reached only when viewRef still yields an object, which must be an
                    // ItemPublishPicUploadView or the cast throws ClassCastException.
                    Intent intent = new Intent(owner.context, GalleryBrowserActivity.class);
                    intent.putStringArrayListExtra("_image_list",
                            ((ItemPublishPicUploadView) owner.viewRef
                                    .get())
                                    .getImagelist());
                    owner.context
                            .startActivity(intent);
                }
            } else {
                owner.pickerDialog.show();
            }
        }

    }
}
