package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class MovieRefreshClickListener extends StatusClickListener {

	MovieRefreshClickListener(MovieFragment moviefragment) {
	       super();
	       owner = moviefragment;
	    }

	    @Override
	    public void onClick(View view) {
	        if(super.isLoggedIn())
	            return;
	        else {
	            owner.loadMovies();
	            return;
	        }
	    }

	    final MovieFragment owner;

}
