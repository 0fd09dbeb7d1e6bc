package com.zalvafen.smartcity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.trans.TransVideoPlayActivity;
import com.zalvafen.smartcity.bean.trans.TransLabel;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 点击后播放对应视频的监听
 */
class TransVideoClickListener extends StatusClickListener {
	private final TransLabel label;
	final TransVideoAdapter adapter;

	TransVideoClickListener(TransVideoAdapter adapter, TransLabel label) {
		this.adapter = adapter;
		this.label = label;
	}

	@Override
	public void onClick(View view) {
		// Opens the player only when isRepeatedTap() returns false. The label's name goes as
		// "devicesData" and its code as "index".
		if (!isRepeatedTap()) {
			Intent intent = new Intent(adapter.context,TransVideoPlayActivity.class);
			intent.putExtra("devicesData",label.name);
			intent.putExtra("index",label.code);
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(2130968590, 2130968577);
		}
	}
}
