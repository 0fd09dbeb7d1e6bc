/*
 * Inflates the fragment_button layout and hooks its button1 to a ButtonClickListener built with
 * this fragment, so the click handler can reach the fragment and its host activity.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalvafen.smartcity.R;

public class ButtonFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The last two arguments ensure LayoutParams are inflated
    // properly.
    View rootView = inflater.inflate(
        R.layout.fragment_button, container, false);

    // The cast needs button1 in fragment_button to be a Button, or inflation fails with a
    // ClassCastException.
    Button callButton = (Button) rootView.findViewById(R.id.button1);
    callButton
        .setOnClickListener(new ButtonClickListener(this));

    return rootView;
  }
}
