/*
 * Reloads rdtjUrl in MyCommunityFragment's web view fragment, reached through the listener that
 * posted it. IndexWebViewListener.onShow posts one each time the page shows.
 */
package com.zalvafen.smartcity.fragment.index;

class WebViewLoadRunnable implements Runnable {

   final IndexWebViewListener owner;

   WebViewLoadRunnable(final IndexWebViewListener indexWebViewListener) {
      owner = indexWebViewListener;
   }

   @Override
   public void run() {
      owner.owner.webViewFragment.loadUrl(owner.owner.rdtjUrl);
   }
}
