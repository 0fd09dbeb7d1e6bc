/*
 * Photo-grid click handler for a PhotoBrowserControl. A GIF, judged by ImageFileUtils.isGifName on
 * the file's absolute path, only raises a toast, and the browser stays open. Any other photo's
 * absolute path is returned as the _photo_file extra with RESULT_OK, and the hosting Activity is
 * finished. The control's context must be an Activity for these casts.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;
import com.zalvafen.smartcity.college.util.ImageFileUtils;

import java.io.File;

/**
 * 相册浏览控件图片选中回调
 */
class PhotoBrowserPickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final PhotoBrowserControl owner;

    PhotoBrowserPickListener(PhotoBrowserControl owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position,
            long id) {
        // The clicked position indexes the photo adapter directly.
        File photo = owner.photoAdapter
                .getPhoto(position);
        // 检查图片类型
        if (ImageFileUtils
                .isGifName(photo
                        .getAbsolutePath())) {
            // 不支持GIF图片
            Toast.makeText(
                    owner.getContext(),
                    R.string.toast_not_support_gif,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // 返回图片路径
            Intent intent = new Intent(
                    owner.getContext(),
                    PhotoEditorActivity.class);
            // This Intent is never started; setResult only hands it back to the caller. It is set
            // before finish so that it goes out with the closing Activity.
            intent.putExtra(
                    "_photo_file",
                    photo.getAbsolutePath());
            ((Activity) owner
                    .getContext())
                    .setResult(
                            Activity.RESULT_OK,
                            intent);
            ((Activity) owner
                    .getContext())
                    .finish();
        }
    }

}
