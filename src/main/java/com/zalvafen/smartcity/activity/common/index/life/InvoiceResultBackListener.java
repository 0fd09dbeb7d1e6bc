package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class InvoiceResultBackListener extends StatusClickListener {
  final LifeQueryInvoiceResultActivity activity;
  
  InvoiceResultBackListener(LifeQueryInvoiceResultActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Closes the screen with the exit animation only when isRepeatedTap returns false; otherwise the
   * click does nothing.
   */
  public void onClick(View paramView) {
    if (!super.isRepeatedTap()) {
      this.activity.finish();
      this.activity.overridePendingTransition(0, R.anim.push_right_out);
    } 
  }
}
