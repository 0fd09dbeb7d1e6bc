/*
 * Opens the transport main screen with no extras when tapped. Unlike the left-menu path for entry
 * type -4, no channelId is passed.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;

class TransMainClickListener implements View.OnClickListener {

    private final IndexFragment2 fragment;

    TransMainClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(fragment.hostActivity, TransMainActivity.class);
        fragment.startActivity(it);
        fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
