/*
 * Validates the invoice query form and starts the lookup. The query button is disabled first and
 * is turned back on here only when input is incomplete. Otherwise queryTask runs on a new thread,
 * and QueryResultHandler re-enables the button when the result arrives. Entered values are saved
 * to storage under their keys before the query starts.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.utils.StatusClickListener;

class QueryClickListener extends StatusClickListener {
  final LifeQueryLocalInvoiceActivity activity;
  
  QueryClickListener(LifeQueryLocalInvoiceActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View paramView) {
    // Mode 0 needs both the invoice code and number, and the other mode needs only queryValue.
    if (this.activity.queryMode == 0) {
      this.activity.queryButton.setEnabled(false);
      this.activity.invoiceCode = this.activity.invoiceCodeInput.getText().toString();
      this.activity.invoiceNumber = this.activity.invoiceNumberInput.getText().toString();
      // Example: a filled code with an empty number fails here, shows the incomplete-input toast
      // and re-enables the button.
      if (this.activity.invoiceCode != "" && this.activity.invoiceCode.length() != 0 && this.activity.invoiceNumber != "" && this.activity.invoiceNumber.length() != 0) {
        Toast.makeText(this.activity, "正在查询中，请稍等！", 1000).show();
        this.activity.storage.putString(this.activity.invoiceCodeKey, this.activity.invoiceCode);
        this.activity.storage.putString(this.activity.invoiceNumberKey, this.activity.invoiceNumber);
        (new Thread(this.activity.queryTask)).start();
        return;
      } 
      Toast.makeText(this.activity.context, "信息填写不完整！", 1000).show();
      this.activity.queryButton.setEnabled(true);
    } else {
      this.activity.queryButton.setEnabled(false);
      this.activity.queryValue = this.activity.queryValueInput.getText().toString();
      if (this.activity.queryValue != "" && this.activity.queryValue.length() != 0) {
        Toast.makeText(this.activity, "正在查询中，请稍等！", 1000).show();
        this.activity.storage.putString(this.activity.queryValueKey, this.activity.queryValue);
        (new Thread(this.activity.queryTask)).start();
        return;
      } 
      Toast.makeText(this.activity.context, "信息填写不完整！", 1000).show();
      this.activity.queryButton.setEnabled(true);
    } 
  }
}
