/*
 * Implements ProgressCallback for LifeTelActivity by switching its progressView between VISIBLE
 * and GONE, so the hidden view takes no layout space.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;
import com.zalvafen.smartcity.ui.ProgressCallback;

/**
 * Shows or hides the activity's progress view.
 */
class TelProgressListener implements ProgressCallback {
  final LifeTelActivity activity;
  
  TelProgressListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void showProgress() {
    this.activity.progressView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void hideProgress() {
    this.activity.progressView.setVisibility(View.GONE);
  }
}
