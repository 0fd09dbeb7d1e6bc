/*
 * Inflates the fragment_keyboard layout and makes a tap on its editText1 field ask for the soft
 * keyboard through ShowKeyboardListener.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalvafen.smartcity.R;

public class KeyboardFragment extends Fragment{
  /**
   * Set only in onCreateView and null until then; ShowKeyboardListener gets the fragment, not this
   * field.
   */
  EditText inputField;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_keyboard, container,
        false);
    inputField = (EditText) rootView.findViewById(R.id.editText1);

    inputField.setOnClickListener(new ShowKeyboardListener(this));
    return rootView;
  }
}
