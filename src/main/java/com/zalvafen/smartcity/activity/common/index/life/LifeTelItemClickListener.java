package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 
 * 电话List项目点击监听器
 *
 */
class LifeTelItemClickListener implements AdapterView.OnItemClickListener {
	// 电话搜索Activity
	final LifeTelSearchActivity activity;
	
	LifeTelItemClickListener(LifeTelSearchActivity activity) {
		this.activity = activity;
	}
	
	// 项目点击
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list position counts the list's header row, hence the minus one; an entry without
		// "phone" throws on toString.
		Map<String, Object> amap = activity.telList.get(position - 1);
		final String t = amap.get("phone").toString();
		
		// ACTION_CALL dials straight away rather than opening the dialer first.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+t));
		activity.startActivity(intent); 
	}
}
