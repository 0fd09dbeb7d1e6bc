/*
 * Switches the host MainActivity to tab 1 by performing a click on its tab button; unlike the
 * other tab listeners here, it makes no repeat-tap check.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.activity.MainActivity;

class HomeTabPlainClickListener implements View.OnClickListener {
    final IndexFragment2 indexFragment;

    HomeTabPlainClickListener(IndexFragment2 indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) this.indexFragment.hostActivity).getTabButton(1).performClick();
    }
}
