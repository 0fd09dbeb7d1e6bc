package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Opens the shop page in the web view. This happens only when the isRepeatedTap() check returns
 * false, the reverse of the other listeners.
 */
class UserCenterShopClickListener extends StatusClickListener {

  final UserCenterActivity activity;

  UserCenterShopClickListener(final UserCenterActivity t) {
    this.activity = t;
  }

  @Override
  public void onClick(View v) {
    if (!super.isRepeatedTap()) {
      // 打开网页
      Intent intent = new Intent();
      intent.setClass(activity.context, OpenWebViewModelActivity.class);
      String url = "http://shop.example/welcome/kami_list";
      intent.putExtra("url", url);
      // Request code 3 lets onActivityResult tell this return apart from other screens.
      activity.startActivityForResult(intent, 3);
      ((Activity) activity.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
  }
}
