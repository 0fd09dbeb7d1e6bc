package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Back button: closes the channel screen with a slide-out animation, acting only when isRepeatedTap()
 * returns false.
 */
class ChannelBackClickListener extends StatusClickListener {
	final NewsSingleChannelActivity td;

	ChannelBackClickListener( NewsSingleChannelActivity newsSingleChannelActivity ) {
		td = newsSingleChannelActivity;
	}
	
	@Override
	public void onClick(View v) {
		if( !super.isRepeatedTap() ) {
			( (Activity) td.context ).finish();
			td.overridePendingTransition( 0 , R.anim.activity_push_right_out );
		}
	}
}
