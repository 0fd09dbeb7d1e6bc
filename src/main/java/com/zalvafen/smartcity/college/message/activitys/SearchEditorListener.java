/*
 * Starts a history search when the keyboard's search action fires: it hides the soft keyboard,
 * stores the trimmed text as the activity's keyword and calls searchOrLoad.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorListener implements TextView.OnEditorActionListener {

    final MessageDialogHistoryActivity activity;


    SearchEditorListener(MessageDialogHistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean triggered = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
            // Trimming drops surrounding spaces, e.g. "  exam " becomes "exam".
            activity.keyword = activity.searchEdit.getText().toString().trim();
            activity.searchOrLoad();
            triggered = true;
        }
        // True consumes the search action; other actions return false and get default handling.
        return triggered;
    }

}
