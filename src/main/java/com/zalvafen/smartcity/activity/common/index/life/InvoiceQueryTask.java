/*
 * Runs the invoice lookup off the UI thread and posts the outcome to the activity's handler. On
 * success it sends what 0 with the response string, and on any exception it sends what 1.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

class InvoiceQueryTask implements Runnable {
  final LifeQueryLocalInvoiceActivity activity;
  
  InvoiceQueryTask(LifeQueryLocalInvoiceActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    try {
      ApiClient zhihuiApiClient = ApiClient.getInstance();
      // queryMode 0 queries by invoice code and number, and any other mode queries by the single
      // queryValue.
      String result = (this.activity.queryMode == 0)
          ? zhihuiApiClient.queryInvoice(this.activity.userToken, this.activity.invoiceCode, this.activity.invoiceNumber)
          : zhihuiApiClient.queryCxmData(this.activity.userToken, this.activity.queryValue);
      Message message = this.activity.handler.obtainMessage();
      message.what = 0;
      message.obj = result;
      this.activity.handler.sendMessage(message);
    } catch (Exception exception) {
      this.activity.handler.sendEmptyMessage(1);
    } 
  }
}
