/*
 * Page-event callback for IndexCategoryFragment. Showing the page posts a ScrollTask, and hiding
 * it does nothing. URL changes load in the same WebView, and the loading flag shows tabLayout
 * while true and hides it otherwise.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;

class TianyiWebCallback implements PageCallback {

    TianyiWebCallback(IndexCategoryFragment indexCategoryFragment) {
		owner = indexCategoryFragment;
	}

	final IndexCategoryFragment owner;

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
        (new Handler()).post(new ScrollTask(this));
    }

    @Override
    public void onUrlChanged(WebView webview, String s) {
        webview.loadUrl(s);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        if(flag)
        	owner.tabLayout.setVisibility(View.VISIBLE);
        else
            owner.tabLayout.setVisibility(View.GONE);
    }
}
