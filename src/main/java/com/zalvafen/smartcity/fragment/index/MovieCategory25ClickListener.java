/*
 * Opens the movie list for category id 25 with its fixed category name, launched from the host
 * activity with a slide-in transition; taps the base class flags as repeated are ignored.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.itv.activity.MovieListActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class MovieCategory25ClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    MovieCategory25ClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) return;
        // cid selects the category to list, and cname travels with it as the category name.
        this.indexFragment.hostActivity.startActivity(new Intent(this.indexFragment.hostActivity, MovieListActivity.class).putExtra("cid", 25).putExtra("cname", "直播大武汉"));
        this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
