/*
 * Reacts to the night mode switch by reading its checked state, not the passed value, storing it
 * in isFinished, then applying and saving it.
 */
package com.zalvafen.smartcity.activity.common.news;

import com.zalvafen.smartcity.ui.OnBoolChangeListener;

class NewsToggleListener implements OnBoolChangeListener {
  final NewsDetailActivity activity;

  NewsToggleListener(NewsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(boolean value) {

	  this.activity.isFinished = this.activity.nightModeButton.checked;

	  this.activity.applyNightStyle(this.activity.isFinished);
	  
	  this.activity.saveNightMode(this.activity.isFinished);

  }
}
