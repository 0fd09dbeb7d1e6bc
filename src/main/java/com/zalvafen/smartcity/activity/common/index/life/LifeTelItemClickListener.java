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
		// position indexes telList directly, so the list must show telList in the same order; an
		// entry without "phone" throws on toString.
		Map<String, Object> amap = activity.telList.get(position);
		final String t = amap.get("phone").toString();
		
		// ACTION_CALL dials straight away rather than opening the dialer first.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+t));
		activity.startActivity(intent); 
	}
}
