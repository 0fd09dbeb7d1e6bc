/*
 * Opens the target of the banner the fragment's pager is showing, but only after the inherited
 * repeated-tap check passes. The pager item is reduced modulo the banner count to pick an entry in
 * bannerData, and that entry's type chooses the destination: a news topic list, a news article, a
 * web page, a coming-soon toast, an event detail or an app detail. Taps on news, event and app
 * banners also insert a row into the index_click stats table before the screen starts. Every
 * screen it launches slides in with the right-to-left animation.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityURIDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

class IndexBannerClickListener2 extends StatusClickListener {
	final IndexFragment3 indexFragment;

	IndexBannerClickListener2(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			// Returning here also keeps the modulo below from dividing by zero.
			if (indexFragment.bannerViews == null || indexFragment.bannerViews.size() == 0)
				return;

			// The pager item can run past the banner count, so it is wrapped: item 7 with 3
			// banners reads bannerData[1]. bannerData must therefore hold at least as many entries
			// as bannerViews.
			int index = indexFragment.bannerPager.getCurrentItem() % indexFragment.bannerViews.size();

			// A type outside 1 to 6 matches no case, so the tap does nothing.
			switch (indexFragment.bannerData[index].type) {
			case 1:
				int topicId = indexFragment.bannerData[index].targetId;
				Intent topicIntent = new Intent();
				topicIntent.putExtra("id", topicId);
				topicIntent.putExtra("title", indexFragment.bannerData[index].value);
				topicIntent.putExtra("channelId", indexFragment.bannerData[index].categoryId);
				topicIntent.setClass(indexFragment.activity, NewsTopicNewsListActivity.class);
				indexFragment.startActivity(topicIntent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;

			case 2:// 新闻
				int news_id = indexFragment.bannerData[index].targetId;
				String title = indexFragment.bannerData[index].value;
				String thumb = indexFragment.bannerData[index].name;
				int catId = indexFragment.bannerData[index].categoryId;
				int subId = indexFragment.bannerData[index].parentId;
				Intent newsIntent = new Intent();
				// A null name is sent as an empty thumb extra.
				newsIntent.putExtra("thumb", thumb == null ? "" : thumb);
				newsIntent.putExtra("title", title);
				newsIntent.putExtra("id", news_id);
				// The category and parent ids are joined with a dash, so 12 and 3 give "12-3".
				newsIntent.putExtra("type_cid", catId + "-" + subId);
				// 添加点击记录
				StatsDatabase.execWrite(indexFragment.activity, "insert into index_click(catid,type,catname,city) values(?,?,?,?)",
						new Object[] { news_id, 1, title, indexFragment.cityCode });
				newsIntent.setClass(indexFragment.activity, NewsDetailActivity.class);
				indexFragment.startActivity(newsIntent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;

			case 3:// H5
				String h5url = indexFragment.bannerData[index].redirect;
				String h5title = indexFragment.bannerData[index].value;
				Intent h5Intent = new Intent();
				h5Intent.putExtra("url", h5url);
				h5Intent.putExtra("title", h5title);
				h5Intent.setClass(indexFragment.activity, OpenWebViewModelActivity.class);
				indexFragment.startActivity(h5Intent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;

			case 4:
				// Type 4 only shows a toast saying the feature opens soon and starts no screen.
				Toast.makeText(indexFragment.activity, "即将开放，敬请关注！", 1000).show();
				break;

			case 5:// 活动
				Intent activityIntent = new Intent();
				activityIntent.setClass(indexFragment.activity, ActivityURIDetailActivity.class);
				// This click is logged with type code 6, which differs from the banner type 5.
				activityIntent.putExtra("id", indexFragment.bannerData[index].targetId);
				// 添加点击记录
				StatsDatabase.execWrite(indexFragment.activity, "insert into index_click(catid,type,catname,city) values(?,?,?,?)",
						new Object[] { indexFragment.bannerData[index].targetId, 6, indexFragment.bannerData[index].value, indexFragment.cityCode });
				indexFragment.startActivity(activityIntent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;

			case 6:
				Intent appIntent = new Intent();
				// The app id is passed as a String, unlike the int ids in the other cases, and
				// this click is logged with type code 5.
				appIntent.putExtra("app_id", indexFragment.bannerData[index].targetId + "");
				appIntent.setClass(indexFragment.activity, AppDetailActivity.class);
				// 添加点击记录
				StatsDatabase.execWrite(indexFragment.activity, "insert into index_click(catid,type,catname,city) values(?,?,?,?)",
						new Object[] { indexFragment.bannerData[index].targetId, 5, indexFragment.bannerData[index].value, indexFragment.cityCode });
				indexFragment.startActivity(appIntent);
				indexFragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			}
		}
	}
}
