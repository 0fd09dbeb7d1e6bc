package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Back button: finishes the topic screen, acting only when isRepeatedTap() returns false.
 */
class TopicBackClickListener extends StatusClickListener {
	final NewsTopicNewsListActivity td;

	TopicBackClickListener( NewsTopicNewsListActivity newsTopicNewsListActivity ) {
		td = newsTopicNewsListActivity;
	}
	
	@Override
	public void onClick(View v) {
		if( !super.isRepeatedTap() ){
			// When SmartCityApplication.activeFlag is false, MainActivity is started before finishing.
			if( SmartCityApplication.activeFlag ) {
				( (Activity) td.context ).finish();
			} else {
				Intent intent = new Intent( td.context, MainActivity.class );
				td.startActivity(intent);
				( (Activity) td.context ).finish();
			}
			td.overridePendingTransition(0, R.anim.activity_push_right_out);
		}
	}
}
