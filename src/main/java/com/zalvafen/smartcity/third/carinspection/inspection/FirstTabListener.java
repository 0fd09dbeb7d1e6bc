/*
 * Shows HelpActivity's first tab. A click records tab 0, puts a new ButtonFragment in the head
 * container and moves the highlight background from the second tab view to the first.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;

import com.zalvafen.smartcity.R;

class FirstTabListener implements View.OnClickListener {
  final HelpActivity activity;

  FirstTabListener(HelpActivity activity) { 
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    // Clicking the tab that is already showing does nothing, so no second ButtonFragment is
    // created.
    if (activity.currentTab != 0) {
      activity.currentTab = 0;
      activity
          .getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.head,
              new ButtonFragment()).commit();
      activity.firstTabView.setBackgroundResource(R.drawable.bg_toptitle_tab);
      activity.secondTabView.setBackgroundResource(0);
    }

  }

}
