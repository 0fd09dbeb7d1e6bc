/*
 * Back button for the navigation screen: finishes the activity and plays a push-right-out exit
 * animation with no enter animation.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class GovNavBackClickListener extends StatusClickListener {
	final NewsGovNavActivity td;

	GovNavBackClickListener( NewsGovNavActivity newsGovNavActivity ) {
		td = newsGovNavActivity;
	}
	
	@Override
	public void onClick( View v ) {
		// Acts only when isRepeatedTap() returns false.
		if( !super.isRepeatedTap() ) {
			((Activity) td.context).finish();
			// overridePendingTransition is called after finish so this exit animation replaces the
			// default one; the 0 means no enter animation.
			td.overridePendingTransition(0, R.anim.activity_push_right_out);
		}
	}
}
