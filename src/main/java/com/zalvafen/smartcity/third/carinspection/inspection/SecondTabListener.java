/*
 * Shows HelpActivity's second tab. A click records tab 1, puts a new PhotoFragment in the head
 * container and moves the highlight background from the first tab view to the second.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;

import com.zalvafen.smartcity.R;

class SecondTabListener implements View.OnClickListener {
  final HelpActivity activity;

  SecondTabListener(HelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Clicking the tab that is already showing does nothing, so photos already in the current
    // PhotoFragment are kept.
    if (activity.currentTab != 1) {
      activity.currentTab = 1;
      activity
          .getSupportFragmentManager()
          .beginTransaction()
          .replace(
              R.id.head,
              new PhotoFragment())
          .commit();
      activity.secondTabView.setBackgroundResource(R.drawable.bg_toptitle_tab);
      activity.firstTabView.setBackgroundResource(0);
    }

  }

}
