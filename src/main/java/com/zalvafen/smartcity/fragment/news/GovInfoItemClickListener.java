/*
 * Opens the government-information list screen for a tapped row. It reads the row's numeric id
 * from the row's id text view and passes it as the "id" extra.
 */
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
	/**
	 * Owning fragment, which supplies the host activity for both the intent and the transition
	 * animation.
	 */
	final NewsWeiboFragment fragment;

	GovInfoItemClickListener(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.fragment.activity,
				NewsGovInfoListActivity.class);
		TextView idView = (TextView) view
				.findViewById(R.id.info_item_id);
		// parseInt throws NumberFormatException unless the id view holds a plain integer, so the
		// row layout must fill it with digits only.
		int infoId = Integer.parseInt(idView.getText().toString());
		intent.putExtra("id", infoId);
		this.fragment.startActivity(intent);
		// Called after startActivity so the slide-left animation applies to this transition.
		this.fragment.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
