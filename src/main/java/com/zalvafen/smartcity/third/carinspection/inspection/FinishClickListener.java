/*
 * Finishes the HelpActivity it was built with whenever the view it is attached to is clicked.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

  final HelpActivity activity;

  FinishClickListener(HelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

}
