/*
 * Opens the in-app web view on the URL and banner title held in the fragment's indexData, then
 * slides the new screen in from the right. indexData must already be loaded when the view is
 * tapped.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;

class OpenWebClickListener implements View.OnClickListener {

    private final IndexFragment2 fragment;

    OpenWebClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(fragment.hostActivity, OpenWebViewModelActivity.class);
        it.putExtra("url", fragment.indexData.getUrl());
        it.putExtra("title", fragment.indexData.bannersTitle);
        fragment.startActivity(it);
        fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
