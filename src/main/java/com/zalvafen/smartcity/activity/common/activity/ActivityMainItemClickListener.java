/*
 * Opens ActivityDetailActivity for the tapped row, then writes the tap to the local stats database
 * along with the user's city.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatsDatabase;


class ActivityMainItemClickListener implements AdapterView.OnItemClickListener
{
	final ActivityMainActivity activity;
	
	ActivityMainItemClickListener(final ActivityMainActivity activity)
	{
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		intent.setClass(this.activity.context, ActivityDetailActivity.class);
		
		// Adapter positions are one ahead of items, so position 1 reads items.get(0) and position
		// 0 would index -1. A non-numeric activity_id throws here, before the screen opens or the
		// tap is logged.
		intent.putExtra("activity_id",
				Integer.parseInt(this.activity.items.get(position - 1).get("activity_id").toString()));
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		UserSession user = UserSession.getInstance();
		String cityName = user.getCityName();
		
		StatsDatabase.execWrite(this.activity.context, "insert into sub_cat_click(parentid,type,catid,catname,city) values(?,?,?,?,?)", new Object[]
		{ Integer.valueOf(16), Integer.valueOf(0), this.activity.items.get(position - 1).get("activity_id").toString(), "活动", cityName });
	}
}
