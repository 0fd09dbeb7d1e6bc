package com.zalvafen.smartcity.activity.common.index.life;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final LifeTelSearchActivity activity;
  
  SearchEditorActionListener(LifeTelSearchActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Only EditorInfo.IME_ACTION_SEARCH starts a search, and an empty keyword shows a
   * prompt instead. Returning false lets the editor's default handling still run.
   */
  public boolean onEditorAction(TextView paramTextView, int actionId, KeyEvent paramKeyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      this.activity.keyword = this.activity.searchEdit.getText().toString();
      if (this.activity.keyword.equals("") || this.activity.keyword.length() == 0) {
        Toast.makeText(this.activity.context, "请输入关键字", 1000).show();
      } else {
        (new Thread(this.activity.searchRunnable)).start();
      } 
    } 
    return false;
  }
}
