/*
 * Support-library fragment that inflates the fragment_verity_list layout and returns it without
 * attaching it, leaving the fragment manager to add it to the container.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;

public class PlaceholderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verity_list, container, false);
        return rootView;
    }
}
