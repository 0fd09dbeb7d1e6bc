/*
 * Opens the college main screen with channel extra 2 when the view is tapped. The screen is
 * started from the fragment, and the host activity then applies the right-to-left slide
 * transition.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;

class CollegeChannel2ClickListener implements View.OnClickListener {

    private final IndexFragment2 fragment;

    CollegeChannel2ClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(fragment.hostActivity, CollegeMainActivity.class);
        it.putExtra("channel", 2);
        fragment.startActivity(it);
        fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
