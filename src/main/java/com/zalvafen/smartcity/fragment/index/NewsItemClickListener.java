/*
 * Opens a home-page article from the fragment's articleList, using the tapped view's tag as the
 * index. The row's type decides the target. Type 0 opens the news detail screen, records a click
 * in the stats database and recolors the view. Type 1 opens the URL detail screen with only the
 * id, and other types do nothing.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.activity.ActivityURIDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Map;

class NewsItemClickListener extends StatusClickListener {

    private final IndexFragment2 fragment;

    NewsItemClickListener(IndexFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) {
            return;
        }
        // The tag must be an Integer, because it is cast rather than parsed.
        int n = (Integer) v.getTag();

        int type = Integer.parseInt(((Map) fragment.articleList.get(n)).get("type").toString());
        String id = ((Map) fragment.articleList.get(n)).get("news_id").toString();

        if (type == 0) {
            // 普通新闻
            String title = ((Map) fragment.articleList.get(n)).get("news_main_title").toString();
            String messages = ((Map) fragment.articleList.get(n)).get("news_second_title").toString();
            String icon = ((Map) fragment.articleList.get(n)).get("news_image").toString();

            Intent it = new Intent();
            it.setClass(fragment.hostActivity, NewsDetailActivity.class);
            it.putExtra("id", Integer.parseInt(id));
            it.putExtra("title", title);
            it.putExtra("description", messages);
            // The type_cid extra below joins two section titles with a dash; for example, "News"
            // and "Video" give "News-Video".
            it.putExtra("thumb", icon == null ? "" : icon);
            // 添加统计 type
            it.putExtra("type_cid", fragment.newsSectionTitle + "-" + fragment.videoSectionTitle );
            // 插入统计!
            StatsDatabase.execWrite(fragment.hostActivity, "insert into index_click(catid,type,catname,city) values(?,?,?,?)", new Object[] { id, 2, title, fragment.cityName });
            // The click is recorded in index_click just above, before the detail screen starts.
            // The row holds the news id, the fixed type 2, the title and the fragment's cityName.
            fragment.startActivity(it);
            fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            // Recoloring happens after the launch and uses the numeric news id, the same value
            // sent as the id extra.
            fragment.applyTextColors(v, Integer.parseInt(id));
        } else if (type == 1) {
            // URL类型。
            Intent it = new Intent();
            it.setClass(fragment.hostActivity, ActivityURIDetailActivity.class);
            it.putExtra("id", Integer.parseInt(id));
            fragment.startActivity(it);
            fragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

    }
}
