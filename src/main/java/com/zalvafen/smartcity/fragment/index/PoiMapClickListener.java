/*
 * Opens the multi-point map screen with type 1 when tapped. The screen is started from the
 * fragment, and the host activity then applies the right-to-left slide transition.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.PoiMapInfoMultiActivity;

class PoiMapClickListener implements View.OnClickListener {

    private final IndexFragment2 fragment;

    PoiMapClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(fragment.hostActivity, PoiMapInfoMultiActivity.class);
        it.putExtra("type", 1);
        fragment.startActivity(it);
        fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
