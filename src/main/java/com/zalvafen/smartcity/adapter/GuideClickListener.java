/*
 * Click handler for a guide row's guide button: when isRepeatedTap() returns false, it opens
 * NewsGovInfoListActivity with the guide id, parsed to an int, as the "id" extra, then applies the
 * right-to-left slide transition.
 */
package com.zalvafen.smartcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsGovInfoListActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class GuideClickListener extends StatusClickListener
{

	private final String guideId;
	final GuideListAdapter adapter;

	GuideClickListener(GuideListAdapter adapter, String guideId)
	{
		this.adapter = adapter;
		this.guideId = guideId;
	}

	public void onClick(View v)
	{
		// The activity starts only when isRepeatedTap() returns false.
		if(!super.isRepeatedTap()) {
			Intent i = new Intent();
			i.setClass(adapter.context, NewsGovInfoListActivity.class);
			// guideId must be a decimal int string, or parseInt throws NumberFormatException
			// before any activity starts.
			i.putExtra("id", Integer.parseInt(guideId));
			adapter.context.startActivity(i);
			((Activity)adapter.context).overridePendingTransition( R.anim.in_from_right, R.anim.out_to_left);
		}
	}

}
