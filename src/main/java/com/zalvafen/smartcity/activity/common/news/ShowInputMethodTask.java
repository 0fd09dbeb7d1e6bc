/*
 * Shows the soft keyboard for commentInput. ActionClickListener's reply option calls it from a
 * one-shot Timer 300 ms after opening the input panel.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowInputMethodTask extends TimerTask {
    final ActionClickListener owner;

    ShowInputMethodTask(ActionClickListener p) {
        this.owner = p;
    }

    public void run() {
        // The InputMethodManager is fetched again and stored back on the activity before it is
        // used.
        owner.activity.inputMethodManager = (InputMethodManager) owner.activity
                .getSystemService(Service.INPUT_METHOD_SERVICE);
        owner.activity.inputMethodManager.showSoftInput(
            owner.activity.commentInput, InputMethodManager.SHOW_FORCED);
        owner.activity.inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
