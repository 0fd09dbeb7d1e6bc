package com.zalvafen.smartcity.activity.common.news;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Back button of the government detail screen. It closes the screen with an exit animation only
 * when isRepeatedTap() returns false.
 */
class NewsGovBackListener extends StatusClickListener {
  final NewsGovDetailActivity activity;

  NewsGovBackListener(NewsGovDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (!super.isRepeatedTap()){
      this.activity.finish();
      this.activity.overridePendingTransition(0, R.anim.push_right_out);
    }
  }
}
