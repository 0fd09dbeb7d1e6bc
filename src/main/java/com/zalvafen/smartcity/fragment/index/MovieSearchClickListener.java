package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.third.itv.activity.MovieSearchActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class MovieSearchClickListener extends StatusClickListener {

	MovieSearchClickListener(MovieFragment moviefragment) {
       super();
       owner = moviefragment;
    }

    @Override
    public void onClick(View view) {
        if(super.isLoggedIn())
            return;
        else {
            owner.startActivity(new Intent(owner.activity, MovieSearchActivity.class));
            owner.activity.overridePendingTransition(2130968590, 2130968577);
            return;
        }
    }

    final MovieFragment owner;
}
