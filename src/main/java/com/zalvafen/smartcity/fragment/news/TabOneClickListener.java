/*
 * Switches between the weibo list and the second list with a left and a right button, restyling
 * the pair so the tapped one looks selected. When a side's weiboLoaded flag is false, a tap makes
 * both buttons visible and starts a background fetch. That fetch posts what 3 to weiboHandler with
 * arg1 0 for the left side or 1 for the right. Once the flag is true, a tap only swaps list
 * visibility.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class TabOneClickListener extends StatusClickListener
{

	TabOneClickListener(NewsWeiboFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		// Returns without acting when isRepeatedTap() reports true.
		if (super.isRepeatedTap())
			return;

		if (v == fragment.leftButton)
		{
			if (!fragment.weiboLoaded[0])
			{
				fragment.leftButton.setVisibility(View.VISIBLE);
				fragment.rightButton.setVisibility(View.VISIBLE);
				fragment.weiboListView.setVisibility(View.VISIBLE);
				fragment.newsListView.setVisibility(View.GONE);
				// This list is fetched on a new thread, as the right tab's is on TabTwoLoadThread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Fetches category 1 with flag 0 and key "0", keeps the result in
						// weiboAll, and sends the same list as the message object.
						fragment.weiboAll = NewsWeiboFragment.fetchWeiboList(fragment, 1, 0, "0");
						Message msg = fragment.weiboHandler.obtainMessage();
						msg.what = 3;
						msg.arg1 = 0;
						msg.obj = fragment.weiboAll;
						fragment.weiboHandler.sendMessage(msg);
					}
				}).start();
			} else
			{
				fragment.weiboListView.setVisibility(View.VISIBLE);
				fragment.newsListView.setVisibility(View.GONE);
			}
			// The styling runs whether or not a fetch started, so the left button always ends up
			// marked as selected.
			fragment.leftButton.setBackgroundResource(R.drawable.btn_p_bg);
			fragment.rightButton.setBackgroundResource(R.color.tpl_bg_lighten_dark);
			fragment.leftButton.setTextColor(fragment.getResources().getColorStateList(R.color.tpl_font_lighten));
			fragment.rightButton.setTextColor(fragment.getResources().getColorStateList(R.color.tpl_font_darken_light));
		} else
			if (v == fragment.rightButton)
			{
				if (!fragment.weiboLoaded[1])
				{
					fragment.leftButton.setVisibility(View.VISIBLE);
					fragment.rightButton.setVisibility(View.VISIBLE);
					fragment.weiboListView.setVisibility(View.GONE);
					fragment.newsListView.setVisibility(View.VISIBLE);
					(new TabTwoLoadThread(this)).start();
				} else
				{
					fragment.weiboListView.setVisibility(View.GONE);
					fragment.newsListView.setVisibility(View.VISIBLE);
				}
				// Mirrors the left branch's styling, with the right button marked as selected.
				fragment.rightButton.setBackgroundResource(R.drawable.btn_p_bg);
				fragment.leftButton.setBackgroundResource(R.color.tpl_bg_lighten_dark);
				fragment.rightButton.setTextColor(fragment.getResources().getColorStateList(R.color.tpl_font_lighten));
				fragment.leftButton.setTextColor(fragment.getResources().getColorStateList(R.color.tpl_font_darken_light));
			}
	}

	final NewsWeiboFragment fragment;
}
