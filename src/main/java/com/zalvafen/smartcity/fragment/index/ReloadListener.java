/*
 * When onRefresh fires, sets hasContent to true on the community fragment before reloadData runs.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.ui.LoadCallback;

class ReloadListener implements LoadCallback {

   final CommunityFragment owner;

   ReloadListener(final CommunityFragment communityFragment) {
      owner = communityFragment;
   }

   @Override
   public void onRefresh() {
      owner.hasContent = true;
      owner.reloadData();
   }
}
