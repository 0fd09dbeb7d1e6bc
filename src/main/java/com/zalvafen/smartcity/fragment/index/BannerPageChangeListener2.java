package com.zalvafen.smartcity.fragment.index;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.zalvafen.smartcity.R;

class BannerPageChangeListener2 implements OnPageChangeListener {

   final CommunityFragment owner;

   BannerPageChangeListener2(final CommunityFragment communityFragment) {
      owner = communityFragment;
   }

   @Override
   public void onPageScrollStateChanged(final int arg0) {
   }

   @Override
   public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
      // Each call restarts auto-scroll.
      owner.restartAutoScroll();
   }

   @Override
   public void onPageSelected(final int position) {
      // position is a raw pager index, so positions are wrapped to the banner count. With 3 banners,
      // moving from 5 to 6 resets dot 2 and focuses dot 0.
      owner.currentBanner = position % owner.bannerViews.size();
      owner.bannerTitleView.setText(owner.bannerTitles[position %
            owner.bannerViews.size()]);
      // 还原选择轮播图底下小点
      ((View) owner.dotViews.get(owner.lastBanner % owner.bannerViews.size()))
            .setBackgroundResource(R.drawable.dot_normal);
      // 设置当前轮播图加载选择样式
      ((View) owner.dotViews.get(position % owner.bannerViews.size()))
            .setBackgroundResource(R.drawable.dot_focused);
      // lastBanner keeps the raw index and is wrapped where it is read. bannerViews must be
      // non-empty.
      owner.lastBanner = position;
   }
}
