/*
 * Keeps the banner title and indicator dots in step with the pager. Every scroll callback calls
 * the fragment's restartAutoScroll. Each selected page, reduced modulo the banner count, updates
 * dotIndex and the title text, resets the previously focused dot and focuses the new one.
 */
package com.zalvafen.smartcity.fragment.index;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import com.zalvafen.smartcity.R;

class IndexPageChangeListener implements OnPageChangeListener {
	final IndexFragment3 indexFragment;

	IndexPageChangeListener(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		indexFragment.restartAutoScroll();
	}

	@Override
	public void onPageSelected(int position) {
		indexFragment.dotIndex = position % indexFragment.bannerViews.size();

		// 更新标题
		indexFragment.bannerTitleView.setText(indexFragment.bannerTitles[position % indexFragment.bannerViews.size()]);
		// 重置上一个指示点
		((View) indexFragment.indicatorDots.get(indexFragment.bannerIndex % indexFragment.bannerViews.size())).setBackgroundResource(R.drawable.dot_normal);

		((View) indexFragment.indicatorDots.get(position % indexFragment.bannerViews.size())).setBackgroundResource(R.drawable.dot_focused);

		// bannerIndex keeps the raw page number so the next selection can reset this dot; for
		// example, page 5 with 3 banners focuses dot 2.
		indexFragment.bannerIndex = position;
	}
}
