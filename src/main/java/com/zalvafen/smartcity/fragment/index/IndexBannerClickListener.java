/*
 * Opens the screen that matches the tapped home-banner item, after skipping repeated taps and an
 * empty banner. The current pager item is reduced modulo the page count to index bannerItems,
 * whose type picks a topic news list, a news detail, a web page, a coming-soon toast, an activity
 * detail or an app detail. The news, activity and app branches also insert a row into the local
 * index_click table through StatsDatabase before starting their screen, and every branch that
 * opens a screen uses the same slide-in animation.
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

class IndexBannerClickListener extends StatusClickListener {

	final IndexFragment2 fragment;

	IndexBannerClickListener(IndexFragment2 fragmentParam) {
		this.fragment = fragmentParam;
	}

	@Override
	public void onClick(View v) {
		// The click is handled only when isRepeatedTap() returns false.
		if (!super.isRepeatedTap()) {
			if ((this.fragment.pageViews == null)
					|| (this.fragment.pageViews.size() == 0)) {
				// With no pages there is no item to map the tap to, and the modulo below would
				// divide by zero.
				return;
			}
			// Pager items run past the page count, e.g. item 5 with 3 pages opens bannerItems[2].
			int position = this.fragment.bannerPager.getCurrentItem()
					% this.fragment.pageViews.size();
			// Types other than 1 to 6 match no case and the tap does nothing.
			switch (this.fragment.bannerItems[position].type) {
			case 1: {
				int topicId = this.fragment.bannerItems[position].targetId;
				Intent intent = new Intent();
				intent.putExtra("id", topicId);
				intent.putExtra("title",
						this.fragment.bannerItems[position].value);
				intent.putExtra("channelId",
						this.fragment.bannerItems[position].parentId);
				intent.setClass(this.fragment.hostActivity,
						NewsTopicNewsListActivity.class);
				this.fragment.startActivity(intent);
				this.fragment.hostActivity.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
				break;
			}
			case 2:
				int newsId = this.fragment.bannerItems[position].targetId;
				String title = this.fragment.bannerItems[position].value;
				String thumb = this.fragment.bannerItems[position].name;
				int channelId = this.fragment.bannerItems[position].parentId;
				int module = this.fragment.bannerItems[position].categoryId;
				Intent intent = new Intent();
				// A null thumbnail is replaced before it goes into the intent.
				if (thumb == null) {
					thumb = "";
				}
				intent.putExtra("thumb", thumb);
				intent.putExtra("title", title);
				intent.putExtra("id", newsId);
				// Channel and module are joined with a dash, e.g. parentId 12 and categoryId 3
				// give "12-3".
				intent.putExtra("type_cid", channelId + "-" + module);
				
				StringBuffer sb = new StringBuffer();
				
				sb.append("insert into ");
				sb.append("index_click");
				sb.append("(catid,type,catname,city) values(?,?,?,?)");
				
				// The click row stores id, click type, title and city; the type column tells news
				// (1), app (5) and activity (6) clicks apart.
				StatsDatabase.execWrite(this.fragment.hostActivity,sb.toString(), 
						new Object[]{newsId,1,title,this.fragment.cityName});

				intent.setClass(this.fragment.hostActivity,
						NewsDetailActivity.class);
				this.fragment.startActivity(intent);
				this.fragment.hostActivity.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
				break;
			case 3:
				String url = this.fragment.bannerItems[position].redirect;
				title = this.fragment.bannerItems[position].value;
				// intent and title are the variables declared in case 2, since all cases share one
				// switch scope; both are reassigned here before use.
				intent = new Intent();
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.setClass(this.fragment.hostActivity,
						OpenWebViewModelActivity.class);
				this.fragment.startActivity(intent);
				this.fragment.hostActivity.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
				break;
			case 4:
				Toast.makeText(this.fragment.hostActivity, "即将开放，敬请关注！", 1000)
						.show();
				break;
			case 5:

				intent = new Intent();
				intent.setClass(this.fragment.hostActivity,
						ActivityURIDetailActivity.class);
				
				intent.putExtra("id", this.fragment.bannerItems[position].targetId);
				StringBuffer activitySql = new StringBuffer();
				
				activitySql.append("insert into ");
				activitySql.append("index_click");
				activitySql.append("(catid,type,catname,city) values(?,?,?,?)");
				
				
				Object[] activityParams = new Object[] { 
						this.fragment.bannerItems[position].targetId, 
						6,  this.fragment.bannerItems[position].value,
						this.fragment.cityName };
				
				StatsDatabase.execWrite(this.fragment.hostActivity,activitySql.toString(),
						activityParams);
				this.fragment.startActivity(intent);
				this.fragment.hostActivity.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
				break;

			case 6:

				intent = new Intent();
				// The app id is passed as a String, while the other branches put int ids.
				intent.putExtra("app_id", String
						.valueOf(this.fragment.bannerItems[position].targetId));
				intent.setClass(this.fragment.hostActivity,
						AppDetailActivity.class);
				StringBuffer appSql = new StringBuffer();
				appSql.append("insert into ");
				appSql.append("index_click");
				appSql.append("(catid,type,catname,city) values(?,?,?,?)");
				Object[] appParams = new Object[] { 
						this.fragment.bannerItems[position].targetId, 5,
						this.fragment.bannerItems[position].value,
						this.fragment.cityName };
				
				StatsDatabase.execWrite(this.fragment.hostActivity, appSql.toString(), appParams);

				this.fragment.startActivity(intent);
				this.fragment.hostActivity.overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}

		}
	}

}
