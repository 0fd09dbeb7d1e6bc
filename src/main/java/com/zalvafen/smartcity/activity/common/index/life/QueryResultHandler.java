/*
 * Handles the outcome of InvoiceQueryTask on the UI thread and re-enables the query button in
 * every branch. A non-empty response string opens LifeQueryInvoiceResultActivity with the data as
 * its "data" extra. A null or empty response, or what 1 from a failed request, shows a retry
 * message in resultText instead.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import com.zalvafen.smartcity.R;

class QueryResultHandler extends Handler {
  final LifeQueryLocalInvoiceActivity activity;
  
  QueryResultHandler(LifeQueryLocalInvoiceActivity activity) {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0: {
        String data = (String)msg.obj;
        if (data != null && data != "" && data.length() != 0) {
          Intent intent = new Intent();
          intent.setClass(this.activity.context, LifeQueryInvoiceResultActivity.class);
          intent.putExtra("data", data);
          // The button is re-enabled before navigating away, so a new query is possible on return.
          this.activity.queryButton.setEnabled(true);
          this.activity.startActivity(intent);
          this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
          break;
        } 
        this.activity.resultText.setText("查询异常，请重试！");
        this.activity.resultText.setTextColor(-65536);
        this.activity.queryButton.setEnabled(true);
        break;
      } 
      case 1:
        this.activity.resultText.setText("查询异常，请重试！");
        this.activity.resultText.setTextColor(-65536);
        this.activity.queryButton.setEnabled(true);
        break;
      default:
        this.activity.queryButton.setEnabled(true);
        break;
    } 
  }
}
