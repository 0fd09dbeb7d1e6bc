/*
 * Receives page events from MyCommunityFragment's template web view. onShow posts a
 * WebViewLoadRunnable, which reloads the fragment's fixed URL on a later pass of the looper. URL
 * changes are loaded in the same web view, the loading state shows or hides the header, and onHide
 * hides the background image.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;

class IndexWebViewListener implements PageCallback {

   final MyCommunityFragment owner;

   IndexWebViewListener(final MyCommunityFragment myCommunityFragment) {
      owner = myCommunityFragment;
   }

   @Override
   public void onShow() {
      // new Handler() binds to the calling thread's looper, so onShow must run on a thread that
      // has one.
      Handler handler = new Handler();
      handler.post(new WebViewLoadRunnable(this));
   }

   @Override
   public void onUrlChanged(WebView view, String url) {
      view.loadUrl(url);
   }

   @Override
   public void onLoadingChanged(boolean show) {
      if (show) {
         owner.headerLayout.setVisibility(View.VISIBLE);
      } else {
         owner.headerLayout.setVisibility(View.GONE);
      }
   }

   @Override
   public void onHide() {
      owner.bgImage.setVisibility(View.GONE);
   }
}
