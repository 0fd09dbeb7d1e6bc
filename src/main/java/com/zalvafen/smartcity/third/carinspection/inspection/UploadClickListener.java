/*
 * On an upload click, copies each bitmap shown in PhotoFragment's photoContainer into its bitmaps
 * list. If no user session is logged in it starts a login. Otherwise it passes the list to an
 * ImageUploadTask and clears the container.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.task.ImageUploadTask;
import com.zalvafen.smartcity.third.carinspection.utils.LoginUtil;

class UploadClickListener implements View.OnClickListener {

  final PhotoFragment fragment;

  UploadClickListener(PhotoFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Each child is cast to an ImageView with a BitmapDrawable, which holds because
    // PhotoFragment.onActivityResult adds exactly such views.
    for (int i = 0; i < fragment.photoContainer.getChildCount(); i++) {
      Bitmap photo = ((BitmapDrawable) ((ImageView) fragment.photoContainer.getChildAt(i))
          .getDrawable()).getBitmap();
      fragment.bitmaps.add(photo);
    }

    UserSession userSession = UserSession.getInstance();

    if (!userSession.isLoggedIn()) {
      // -1 equals the requestCode that PhotoFragment.onActivityResult treats as a login reply. On
      // this path the container is left as it is.
      LoginUtil.startLogin(fragment.getActivity(), -1);
    } else {
      ImageUploadTask task = new ImageUploadTask();
      task.setActivity(fragment.getActivity());
      task.execute(fragment.bitmaps);
      for (int i = 0; i < fragment.photoContainer.getChildCount(); i++) {
        fragment.photoContainer.removeAllViews();
      }
    }
  }

}
