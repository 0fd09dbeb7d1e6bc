/*
 * Opens NewsDetailActivity for a tapped topic row and marks the row as read. The row index depends
 * on hasHeader, and the content id and thumbnail come from newsList. After the launch, the id is
 * added to NewsHistory and the adapter is refreshed.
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

class TopicItemClickListener implements OnItemClickListener {
	final NewsTopicNewsListActivity td;

	TopicItemClickListener( NewsTopicNewsListActivity newsTopicNewsListActivity ) {
		td = newsTopicNewsListActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
		
		// With a header, position 0 is the header row, so a tap on it is ignored.
		if(!td.hasHeader || position != 0){
		Intent intent = new Intent();
		intent.setClass( td.context , NewsDetailActivity.class );
		TextView titleView = (TextView) v.findViewById( R.id.news_item_3_title );
		TextView description = (TextView) v.findViewById( R.id.news_item_3_description );
		
		// With a header, list positions are one ahead of newsList indexes, so position 1 maps to index 0.
		int index = td.hasHeader ? position - 1 : position;
		Map<String,Object> item = (Map<String,Object>) td.newsList.get( index );
		// content_id must be present and numeric, or parseInt throws before any launch.
		int contentId = Integer.parseInt( item.get("content_id").toString() );
		Object rawThumb = item.get("news_thumb");
		String thumb = rawThumb == null ? null : rawThumb.toString();
		intent.putExtra( "id" , contentId );
		// type_cid is fixed to "900001" for every topic item, while the channel listener passes
		// its activity's type.
		intent.putExtra( "type_cid" , "900001" );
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
		
		// The map is written back at the same adjusted index, so the redraw shows the row as read.
		td.newsList.set( index , item);
		td.adapter.notifyDataSetChanged();
		}
		
	}

}
