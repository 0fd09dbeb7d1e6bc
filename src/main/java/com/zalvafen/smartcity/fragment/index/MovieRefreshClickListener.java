/*
 * Tap handler for the empty-state view that retries through MovieFragment.loadMovies and ignores
 * repeated taps.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class MovieRefreshClickListener extends StatusClickListener {

	MovieRefreshClickListener(MovieFragment owner) {
	       super();
	       this.owner = owner;
	    }

	    @Override
	    public void onClick(View view) {
	        if(super.isRepeatedTap())
	            return;
	        else {
	            // Uses the cached list when one exists; otherwise it starts a new fetch.
	            owner.loadMovies();
	            return;
	        }
	    }

	    final MovieFragment owner;

}
