/*
 * Base for background jobs that show a loading dialog, run work in doInBackground (a no-op
 * returning null here, for subclasses to override), then close the dialog and pass resultCode and
 * the result to a ResultCallback on the UI thread. A cancelled task also closes the dialog but
 * never calls the callback.
 */
package com.zalvafen.smartcity.third.college.common;

import android.content.Context;
import android.os.AsyncTask;

import com.zalvafen.smartcity.third.college.http.WcfHttpClient;
import com.zalvafen.smartcity.third.college.widget.LoadingDialog;

public class BaseCommonAsyncTask extends AsyncTask {
    private final String tag = "[BaseCommonAsyncTask]";
    protected ResultCallback callback;
    protected boolean showDialog = true;
    protected Context context;
    protected LoadingDialog progressDialog;
    /**
     * Stays -1 unless a subclass sets it before onPostExecute, and it is handed to the callback
     * unchanged.
     */
    protected int resultCode = -1;
    protected WcfHttpClient httpClient = new WcfHttpClient();

    public BaseCommonAsyncTask(Context context, ResultCallback callback) {
        this(context, true, callback);
    }

    public BaseCommonAsyncTask(Context context, boolean showDialog, ResultCallback callback) {
        this.context = context;
        this.showDialog = showDialog;
        this.callback = callback;
    }

    protected String getLoadingMessage() {
        return "正在加载，请稍候...";
    }

    protected void dismissProgress() {
        this.progressDialog.hideLoading();
    }

    protected Object doInBackground(Object... arrayOfParams) {
        return null;
    }

    protected void onCancelled() {
        dismissProgress();
        super.onCancelled();
    }

    protected void onPostExecute(Object result) {
        dismissProgress();
        if (this.callback != null) {
            this.callback.onResult(this.resultCode, result);
        }
    }

    protected void onPreExecute() {
        // The dialog is built even when showDialog is false, because onPostExecute and onCancelled
        // call hideLoading on it unconditionally.
        this.progressDialog = new LoadingDialog(this.context, this.context.getText(2131231458).toString(), getLoadingMessage());
        if (this.showDialog) {
            this.progressDialog.showLoading();
        }
    }
}
