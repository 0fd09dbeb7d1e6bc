/*
 * Opens MovieSearchActivity from MovieFragment's search button and drops repeated taps.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.itv.activity.MovieSearchActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class MovieSearchClickListener extends StatusClickListener {

	MovieSearchClickListener(MovieFragment owner) {
       super();
       this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(super.isRepeatedTap())
            return;
        else {
            // Uses owner.activity, which is set in MovieFragment.onStart, so this must not fire
            // before then.
            owner.startActivity(new Intent(owner.activity, MovieSearchActivity.class));
            // The animation override comes after startActivity so that it applies to this
            // transition.
            owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            return;
        }
    }

    final MovieFragment owner;
}
