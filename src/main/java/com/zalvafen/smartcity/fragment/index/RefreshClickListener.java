/*
 * Retry handler for FrameTianyiFragment that ignores repeated taps, switches the fragment back to
 * its content view and then reloads its data.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class RefreshClickListener extends StatusClickListener {

    RefreshClickListener(FrameTianyiFragment tianyiFragment) {
     	    super();
            owner = tianyiFragment;
        }

        @Override
        public void onClick(View view) {
            if(isRepeatedTap())
                return;
            owner.showContent();
            owner.loadData();
        }

        final FrameTianyiFragment owner;

}
