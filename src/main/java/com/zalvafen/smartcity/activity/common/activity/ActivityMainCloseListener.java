package com.zalvafen.smartcity.activity.common.activity;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Finishes the list screen only when super.isRepeatedTap() is false, with the slide-out animation as
 * the exit transition.
 */
class ActivityMainCloseListener extends StatusClickListener
{
	final ActivityMainActivity activity;
	
	ActivityMainCloseListener(final ActivityMainActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view)
	{
		if (!super.isRepeatedTap())
		{
			((Activity) activity.context).finish();
			((Activity) activity.context).overridePendingTransition(0, R.anim.slide_left_out);
		}
	}
}
