package com.zalvafen.smartcity.fragment.index;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.Map;

/**
 * Opens an item of newsList (今日新闻) in NewsDetailActivity and records the click in index_click
 * with type 1.
 */
class NewsCategory2ClickListener extends StatusClickListener {
    final IndexFragment2 indexFragment;

    NewsCategory2ClickListener(IndexFragment2 indexFragment) {
        super();
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClick(View v) {
        if (super.isRepeatedTap()) return;
        int position = Integer.parseInt(v.getTag().toString());
        Map targetItem = (Map) this.indexFragment.newsList.get(position);
        String newsId = targetItem.get("news_id").toString();
        String newsMainTitle = targetItem.get("news_main_title").toString();
        Object newsImage = targetItem.get("news_image");
        Intent newsDetailIntent = new Intent();
        newsDetailIntent.setClass(this.indexFragment.hostActivity, NewsDetailActivity.class);
        newsDetailIntent.putExtra("id", Integer.parseInt(newsId));
        newsDetailIntent.putExtra("title", newsMainTitle);
        newsDetailIntent.putExtra("description", String.valueOf(targetItem.get("news_second_title")));
        newsDetailIntent.putExtra("thumb", newsImage == null ? "" : newsImage.toString());
        StatsDatabase.execWrite(this.indexFragment.hostActivity, "insert into index_click(catid,type,catname,city) values(?,?,?,?)",
                new Object[]{newsId, Integer.valueOf(1), newsMainTitle, this.indexFragment.cityName});
        this.indexFragment.startActivity(newsDetailIntent);
        this.indexFragment.hostActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        this.indexFragment.applyTextColors(v, Integer.parseInt(newsId));
    }
}
