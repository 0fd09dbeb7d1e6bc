package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.fragment.autocreateview.BaseFragment;
import com.zalvafen.smartcity.fragment.autocreateview.NewsListFragment;
import com.zalvafen.smartcity.fragment.autocreateview.NewsSpecialFragment;
import com.zalvafen.smartcity.fragment.autocreateview.TemplateWebViewFragment;
import com.zalvafen.smartcity.fragment.autocreateview.WeiboListFragment;

/**
 * Supplies NewsMainActivity's pager with one fragment per newsList entry, plus one weibo page at
 * the end when cachedNews is non-empty. Each fragment is built on its first getItem call and
 * stored in fragments, and created marks which slots are filled, so later calls return the same
 * instance. The entry's type chooses a web template, special or list fragment. The two arrays are
 * sized once in the constructor from the sizes of newsList and cachedNews at that time.
 */
class NewsPagerAdapter extends FragmentPagerAdapter {

	public NewsPagerAdapter(NewsMainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;

		// weiboCount is 1 only when cachedNews has entries, e.g. 5 news entries and a non-empty
		// cache give 6 slots.
		weiboCount = (activity.cachedNews == null || activity.cachedNews.size() == 0) ? 0
				: 1;
		created = new boolean[activity.newsList.size() + weiboCount];
		for (int i = 0; i < activity.newsList.size() + weiboCount; i++)
			created[i] = false;
		fragments = new BaseFragment[activity.newsList.size() + weiboCount];
	}

	final NewsMainActivity activity;

	private boolean[] created;
	private int weiboCount = 0;

	BaseFragment[] fragments;

	// item at position
	@Override
	public Fragment getItem(int pos) {

		if (created[pos])
			return fragments[pos];

		// Index newsList.size() is the slot just past the last news entry, and it exists only when
		// weiboCount is 1.
		if (pos == activity.newsList.size()) {
			// weibo
			fragments[pos] = WeiboListFragment.newInstance(activity.channel);
			created[pos] = true;
			return fragments[pos];
		}

		int dataPos = pos % activity.newsList.size();
		NewsInfoDataStruct struct = (NewsInfoDataStruct) activity.newsList.get(dataPos);
		// created is set before the type checks, and every branch below fills fragments[pos].
		created[pos] = true;

		// Type 2 gets TemplateWebViewFragment with the entry's url and title and the flags true,
		// true, false.
		if (2 == struct.type) {
			// html			
			fragments[pos] = TemplateWebViewFragment.newInstance(struct.url,
					struct.title, Boolean.valueOf(true), Boolean.valueOf(true),
					Boolean.valueOf(false));
			return fragments[pos];
		}
		// Type 6, or type 3 with id 16, gets NewsSpecialFragment; every other entry falls through
		// to NewsListFragment with the activity's channelType.
		if (6 == struct.type || (3 == struct.type && struct.id == 16)) {
			// special content
			fragments[pos] = NewsSpecialFragment.newInstance(struct);
			return fragments[pos];
		}

		fragments[pos] = NewsListFragment.newInstance(struct,
				activity.channelType);
		return fragments[pos];
	}

	// page count
	@Override
	public int getCount() {
		return activity.newsList.size() + weiboCount;
	}

	// page title
	@Override
	public CharSequence getPageTitle(int position) {
		// The extra last page gets its own fixed title; other pages use the entry's title
		// upper-cased.
		if (position == activity.newsList.size()) {
			return "微博动态";
		} else {
			int dataPos = position % activity.newsList.size();
			return ((NewsInfoDataStruct) activity.newsList.get(dataPos)).title.toUpperCase();
		}
	}

}
