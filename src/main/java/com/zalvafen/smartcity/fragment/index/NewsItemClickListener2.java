/*
 * Opens the news detail screen for the tapped row of FrameAppFragment.newsList, using the view's
 * tag as the index into both newsList and newsIds.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Map;

class NewsItemClickListener2 extends StatusClickListener {

	final FrameAppFragment fragment;

	NewsItemClickListener2(FrameAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both the inherited repeat-tap check and the shared ClickGuard check must pass before
		// anything opens.
		if (!super.isRepeatedTap()) {
			int position = Integer.parseInt(v.getTag().toString());
			if (fragment.newsList == null || ClickGuard.isRepeatedTap()) {
				return;
			}
			Map map = (Map) fragment.newsList.get(position);
			// The id extra comes from newsIds at the same position, not from the row's own id
			// entry.
			int typeId = fragment.newsIds[position];
			String title = map.get("title").toString();
			String thumb = map.get("thumb") == null ? null : map.get("thumb").toString();
			int newsId = ((Integer) map.get("id")).intValue();
			Intent intent = new Intent();
			intent.putExtra("title", title);
			intent.putExtra("type_cid", "900000");
			intent.putExtra("id", typeId);
			// A missing thumb is passed as an empty string, so this extra is never null.
			intent.putExtra("thumb", thumb == null ? "" : thumb);
			intent.setClass(fragment.activity, NewsDetailActivity.class);
			fragment.startActivity(intent);
			fragment.activity.overridePendingTransition(R.anim.open_main, R.anim.open_next);
		}
	}
}
