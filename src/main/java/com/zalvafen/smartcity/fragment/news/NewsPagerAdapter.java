/*
 * Builds one pager page per newsList entry, choosing the page class by the entry's type. One extra
 * weibo page is added at the end when weiboList is non-empty. getCount, getItem and getPageTitle
 * all treat position newsList.size() as that extra page.
 */
package com.zalvafen.smartcity.fragment.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.fragment.autocreateview.NewsTypeThreeFragment;
import com.zalvafen.smartcity.fragment.autocreateview.PlaceholderFragment;
import com.zalvafen.smartcity.fragment.autocreateview.SpecialTabFragment;
import com.zalvafen.smartcity.fragment.autocreateview.WeiboFragment;

class NewsPagerAdapter extends FragmentPagerAdapter
{

	public NewsPagerAdapter(NewsWeiboFragment fragment, FragmentManager fm)
	{
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position)
	{
		int index;
		NewsInfoDataStruct node;
		// Example: with 3 news entries and a non-empty weiboList, getCount is 4. Position 3 gives
		// the weibo page, and positions 0 to 2 map to their own entries because the modulo leaves
		// values below the size unchanged.
		if (position == fragment.newsList.size())
		{
			return WeiboFragment.newInstance(fragment.weiboTitle);
		}
		index = position % fragment.newsList.size();
		node = (NewsInfoDataStruct)fragment.newsList.get(index);
		// the channel type selects the page layout
		switch (node.type)
		{
		case 2:
			return SpecialTabFragment.newInstance(node.title);
		case 3:
			return NewsTypeThreeFragment.newInstance(node.title);
		default:
			return PlaceholderFragment.newInstance(node.title);
		}
	}

	@Override
	public int getCount()
	{
		int answer;
		if (fragment.weiboList != null && fragment.weiboList.size() > 0)
			answer = 1;
		else
			answer = 0;
		return answer + fragment.newsList.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{			
		CharSequence answer;
		if (position == fragment.newsList.size())
		{
			answer = fragment.weiboTitle;
		} else
		{
			int i = position % fragment.newsList.size();
			answer = ((NewsInfoDataStruct)fragment.newsList.get(i)).title.toUpperCase();
		}
		return answer;
	}

	final NewsWeiboFragment fragment;
}
