package com.zalvafen.smartcity.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsGovInfoListActivity;

// 政务信息列表项点击监听器
class GovInfoItemClickListener implements OnItemClickListener {
	final NewsWeiboFragment fragment;

	GovInfoItemClickListener(NewsWeiboFragment paramFragment) {
		this.fragment = paramFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View paramView,
                            int paramInt, long paramLong) {
		Intent localIntent = new Intent();
		localIntent.setClass(this.fragment.activity,
				NewsGovInfoListActivity.class);
		TextView localTextView = (TextView) paramView
				.findViewById(R.id.info_item_id);
		// The id comes from the row's info_item_id text, not the adapter data; a non-integer text
		// throws here and nothing opens.
		int i = Integer.parseInt(localTextView.getText().toString());
		localIntent.putExtra("id", i);
		this.fragment.startActivity(localIntent);
		// The new screen slides in from the left.
		this.fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
