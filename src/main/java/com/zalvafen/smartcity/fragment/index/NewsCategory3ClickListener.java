/*
 * Opens the news detail screen for an item of the fragment's secondNewsList, chosen by the
 * position stored in the tapped view's tag. It passes the item's id, titles and image, and a
 * section pair built from two fragment titles. It records the click in the index_click table with
 * type 3 and the city, then recolours the view through applyTextColors.
 */
package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Map;

class NewsCategory3ClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    NewsCategory3ClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) return;
        // The tag must hold a decimal index within secondNewsList; otherwise parseInt or get
        // throws.
        int position = Integer.parseInt(v.getTag().toString());
        Map targetItem = (Map) this.indexFragment.secondNewsList.get(position);
        String newsId = targetItem.get("news_id").toString();
        String newsMainTitle = targetItem.get("news_main_title").toString();
        String newsSecondTitle = targetItem.get("news_second_title").toString();
        String newsImage = targetItem.get("news_image").toString();
        Intent newsDetailIntent = new Intent();
        newsDetailIntent.setClass(this.indexFragment.hostActivity, NewsDetailActivity.class);
        newsDetailIntent.putExtra("id", Integer.parseInt(newsId));
        newsDetailIntent.putExtra("title", newsMainTitle);
        newsDetailIntent.putExtra("description", newsSecondTitle);
        newsDetailIntent.putExtra("thumb", newsImage == null ? "" : newsImage);
        // type_cid joins the two section titles with a dash; for example "a" and "b" give "a-b".
        newsDetailIntent.putExtra("type_cid", new StringBuilder().append(this.indexFragment.newsSectionTitle).append("-").append(this.indexFragment.collegeSectionTitle).toString());
        // The click row is written before the screen starts, keyed by the news id as text.
        StatsDatabase.execWrite(this.indexFragment.hostActivity, "insert into index_click(catid,type,catname,city) values(?,?,?,?)",
                new Object[]{newsId, Integer.valueOf(3), newsMainTitle, this.indexFragment.cityName});
        this.indexFragment.startActivity(newsDetailIntent);
        this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // Runs after the launch and passes this view and the parsed news id.
        this.indexFragment.applyTextColors(v, Integer.parseInt(newsId));
    }
}
