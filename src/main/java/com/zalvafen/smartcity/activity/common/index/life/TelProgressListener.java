package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.ui.ProgressCallback;

/**
 * Shows or hides the activity's progress view; 0 is View.VISIBLE and 8 is View.GONE.
 */
class TelProgressListener implements ProgressCallback {
  final LifeTelActivity activity;
  
  TelProgressListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void showProgress() {
    this.activity.progressView.setVisibility(0);
  }
  
  @Override
  public void hideProgress() {
    this.activity.progressView.setVisibility(8);
  }
}
