/*
 * Builds a web view fragment for one launched app and swaps it into the category fragment's web
 * view container. The new fragment gets the item's package name and app URL and is wired to the
 * owner's page updater. It is stored on the owner before the transaction commits, so the owner
 * holds the same instance that is shown.
 */
package com.zalvafen.smartcity.fragment.index;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.model.AppLaunchInfo;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;

class AddWebViewRunnable implements Runnable {

   final IndexCategoryFragment owner;
   private final AppLaunchInfo item;

   AddWebViewRunnable(final IndexCategoryFragment indexCategoryFragment,
                      final AppLaunchInfo item) {
      owner = indexCategoryFragment;
      this.item = item;
   }

   @Override
   public void run() {
      // owner.activity must be a FragmentActivity, or the cast throws ClassCastException before
      // any fragment is built.
      FragmentTransaction transaction =
            ((FragmentActivity) owner.activity).getSupportFragmentManager()
                    .beginTransaction();
      owner.templateFragment = TemplateWebViewFragment.newInstance(item.packageName,
              item.appUrl,
            true, true, true);
      owner.templateFragment.setListener(owner.pageUpdater);
      // commitAllowingStateLoss lets the swap go through even after the activity has saved its
      // state. replace removes whatever fragment the container held, so repeated runs leave one
      // web view there.
      transaction.replace(R.id.app_webview_fragment_container,
              owner.templateFragment, "webview").commitAllowingStateLoss();
   }
}
