/*
 * Moves the host MainActivity to the tab button at index 1 by calling performClick on it, so that
 * button's own listener handles the switch; taps the base class flags as repeated are dropped.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class HomeTabSecondaryClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    HomeTabSecondaryClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) return;
        ((MainActivity) this.indexFragment.hostActivity).getTabButton(1).performClick();
    }
}
