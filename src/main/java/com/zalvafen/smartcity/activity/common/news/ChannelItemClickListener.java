/*
 * Opens NewsDetailActivity for a tapped channel row and then marks that row as read. The title and
 * description come from the row's own TextViews, while the content id and thumbnail come from the
 * backing map in newsList. After the launch, the id is recorded in NewsHistory and news_read is
 * set so the adapter redraws the row.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.NewsHistory;

import java.util.Map;

class ChannelItemClickListener implements OnItemClickListener {
	final NewsSingleChannelActivity td;

	ChannelItemClickListener( NewsSingleChannelActivity newsSingleChannelActivity ) {
		td = newsSingleChannelActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
		Intent intent = new Intent();
		intent.setClass( td.context , NewsDetailActivity.class );
		TextView titleView = (TextView) v.findViewById( R.id.news_item_3_title );
		TextView description = (TextView) v.findViewById( R.id.news_item_3_description );
		// The position is shifted down by one, so list position 1 maps to newsList index 0.
		Map<String,Object> item = (Map<String,Object>) td.newsList.get( position - 1 );
		// content_id must be present and parse as an int, or parseInt throws before anything is
		// launched.
		int contentId = Integer.parseInt( item.get("content_id").toString() );
		String thumb = item.get("news_thumb") == null ? null : item.get("news_thumb").toString();
		intent.putExtra( "type_cid" , td.type);
		intent.putExtra( "id" , contentId );
		intent.putExtra( "title" , titleView.getText().toString() );
		intent.putExtra( "description" , description.getText().toString() );
		// A missing thumbnail is sent as an empty string rather than null.
		intent.putExtra( "thumb" , (thumb == null ? "" : thumb) );
		td.startActivity(intent);
		( (Activity) td.context ).overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_hold);
		// 添加到浏览历史
		NewsHistory.addRecord( contentId );
		//更新列表状态
		item.put("news_read", true);
		// The same map is written back at the same index before notifying the adapter, so the row
		// picks up news_read.
		td.newsList.set( position - 1 , item);
		td.adapter.notifyDataSetChanged();
	}
}
