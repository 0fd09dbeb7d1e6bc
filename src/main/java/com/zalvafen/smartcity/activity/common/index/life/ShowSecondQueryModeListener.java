/*
 * Switches the invoice form to single-value mode. It hides codeModeLayout, shows numberModeLayout
 * and sets queryMode to 1, so queries use queryValue.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ShowSecondQueryModeListener extends StatusClickListener {
  final LifeQueryLocalInvoiceActivity activity;
  
  ShowSecondQueryModeListener(LifeQueryLocalInvoiceActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View paramView) {
    this.activity.codeModeLayout.setVisibility(View.GONE);
    this.activity.numberModeLayout.setVisibility(View.VISIBLE);
    this.activity.queryMode = 1;
  }
}
