package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class InvoiceBackListener extends StatusClickListener {
  final LifeQueryLocalInvoiceActivity activity;
  
  InvoiceBackListener(LifeQueryLocalInvoiceActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Finishes with the exit animation only when isRepeatedTap returns false. The context is cast to
   * Activity, so it must be one.
   */
  public void onClick(View paramView) {
    if (!super.isRepeatedTap()) {
      ((Activity)this.activity.context).finish();
      this.activity.overridePendingTransition(0, R.anim.push_right_out);
    } 
  }
}
