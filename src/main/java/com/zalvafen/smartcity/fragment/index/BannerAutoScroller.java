/*
 * Advances the community banner one step. currentBanner wraps modulo the banner count, so with 3
 * banners it goes 2 to 0. Message 2 carries the pager's next raw index to the owner's handler,
 * which moves the pager.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

class BannerAutoScroller implements Runnable {

   final CommunityFragment owner;

   BannerAutoScroller(final CommunityFragment communityFragment) {
      owner = communityFragment;
   }

   @Override
   public void run() {
      owner.currentBanner =
            (owner.currentBanner + 1) % owner.bannerViews.size();
      final Message message = owner.handler.obtainMessage();
      message.what = 2;
      message.arg1 = owner.bannerPager.getCurrentItem() + 1;
      owner.handler.sendMessage(message);
   }
}
