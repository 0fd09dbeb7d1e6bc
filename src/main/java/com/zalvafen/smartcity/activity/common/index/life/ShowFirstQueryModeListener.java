/*
 * Switches the invoice form to code-and-number mode. It shows codeModeLayout, hides
 * numberModeLayout and sets queryMode to 0, which QueryClickListener and InvoiceQueryTask read.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ShowFirstQueryModeListener extends StatusClickListener {
  final LifeQueryLocalInvoiceActivity activity;
  
  ShowFirstQueryModeListener(LifeQueryLocalInvoiceActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View paramView) {
    this.activity.codeModeLayout.setVisibility(View.VISIBLE);
    this.activity.numberModeLayout.setVisibility(View.GONE);
    this.activity.queryMode = 0;
  }
}
