package com.zalvafen.smartcity.activity.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Acts only when super.isRepeatedTap() is false. It closes the screen, first opening MainActivity
 * unless finishOnBack is set, then plays the slide-out exit transition.
 */
class ActivityDetailCloseListener extends StatusClickListener
{
	final ActivityURIDetailActivity activity;
	
	ActivityDetailCloseListener(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view)
	{
		if (!super.isRepeatedTap())
		{
			if (SmartCityApplication.finishOnBack)
			{
				((Activity) activity.context).finish();
			}
			else
			{
				Intent intent = new Intent(activity.context, MainActivity.class);
				activity.startActivity(intent);
				((Activity) activity.context).finish();
			}
			this.activity.overridePendingTransition(0, R.anim.slide_left_out);
		}
	}
}
