/*
 * Runs on the looper of the thread that constructs it, the one calling onCreateView, so worker
 * results for NewsFragment are applied to views there. what 0 sets non-empty notice text, what 2
 * shows the retry view, and what 3 groups the device list and fills the pager and tabs.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

import java.util.List;

class NewsMessageHandler extends Handler
{

	NewsMessageHandler(NewsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			String notice = (String)msg.obj;
			if (notice != null && notice.length() > 0)
			{
				TextView noticeText = (TextView)fragment.rootView.findViewById(R.id.news_header_text);
				noticeText.setText(notice);
			}
			break;

		case 2:
			fragment.retryView.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
			break;
		case 3:
			// A list that arrives after onDestroy has nulled these fields is dropped. Otherwise
			// the loading views are hidden, the grouped map goes to the adapter, the first page
			// and tab are selected, and the content is shown.
			if (fragment.pagerAdapter != null && fragment.viewPager != null){
				fragment.contentLayout.setVisibility(View.GONE);
				fragment.retryView.setVisibility(View.GONE);
				fragment.progressBar.setVisibility(View.GONE);
				List answer = (List)msg.obj;
				fragment.groupedMap = fragment.groupByBranch(answer);
				fragment.pagerAdapter.setData(fragment.groupedMap);
				fragment.viewPager.setAdapter(fragment.pagerAdapter);
				fragment.viewPager.setCurrentItem(0);
				fragment.initTabIndicator();
				NewsFragment.selectTab(fragment, 0);
				NewsFragment.showContent(fragment, true);
			}
		}
		super.handleMessage(msg);
	}

	final NewsFragment fragment;
}
