/*
 * On click, asks the input method service for the soft keyboard on the clicked view, reaching the
 * service through the fragment's host activity.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements View.OnClickListener {

  final KeyboardFragment fragment;

  ShowKeyboardListener(KeyboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // getActivity is null once the fragment is detached, so this must only run while it is
    // attached.
    InputMethodManager im = (InputMethodManager) fragment.getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    im.showSoftInput(view, 0);
  }

}
