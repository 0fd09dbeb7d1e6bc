/*
 * Opens MovieTopicActivity when MovieFragment's topic button is tapped, after the shared
 * repeated-tap check.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.itv.activity.MovieTopicActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class MovieTopicClickListener extends StatusClickListener {

	MovieTopicClickListener(MovieFragment owner) {
       super();
       this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(super.isRepeatedTap()){
            return;
        }
        // owner.activity, set in onStart, is used only as the Intent's context and for the slide
        // animation.
        owner.startActivity(new Intent(owner.activity, MovieTopicActivity.class));
        owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    final MovieFragment owner;

}
