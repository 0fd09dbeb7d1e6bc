/*
 * Opens OpenWebViewModelActivity for a tapped row, taking the link and the title directly from the
 * row's views rather than from a data list.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;

class GovNavItemClickListener implements OnItemClickListener {
	final NewsGovNavActivity td;

	GovNavItemClickListener( NewsGovNavActivity activity ) {
		this.td = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
		Intent intent = new Intent();
		intent.setClass( td.context, OpenWebViewModelActivity.class );
		TextView titleView = (TextView) v.findViewById( R.id.title_text );
		TextView priority = (TextView) v.findViewById( R.id.item_url );
		// The URL is read from the item_url TextView, so the row layout must carry the link text
		// in that view.
		String link_url = priority.getText().toString();
		String title_value = titleView.getText().toString();
		intent.putExtra("url", link_url);
		intent.putExtra("title", title_value);
		// push_right_in paired with activity_hold slides the new screen in while this one stays
		// still beneath it.
		td.startActivity(intent);
		( (Activity) td.context ).overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_hold);
	}
}
