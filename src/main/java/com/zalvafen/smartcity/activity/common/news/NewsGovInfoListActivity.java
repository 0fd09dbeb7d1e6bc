/*
 * Lists government news for the channel id passed in the intent, in a pull-to-refresh, load-more
 * list. onCreate creates the handler and starts initRunnable on a new thread; the handler, loaders
 * and listeners in this package call back into the methods here. Refresh and load-more record the
 * content ids of the first and last rows as bounds and start a background task. fillNewsList then
 * merges the returned items into the row list, where each row is a map keyed for the adapter.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.SimpleAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.news.NewsChannelData;
import com.zalvafen.smartcity.bean.news.NewsItem;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsGovInfoListActivity extends ParentTitleActivity {
	Context context;

	int channelId = 0;
	Handler handler = null;
	/**
	 * Rows are maps with the keys cat_id, content_id, news_date, news_title and news_thumb; the
	 * adapter displays this same list.
	 */
	List newsList = null;
	/**
	 * Set with lastContentId from the first and last rows before each refresh or load-more task
	 * starts.
	 */
	int firstContentId;
	int lastContentId;
	boolean isLoading = false;

	SimpleAdapter adapter;
	XListView listView;

	NewsChannelData newsData;

	private Runnable initRunnable = new NewsGovInfoLoader(this);

	Runnable refreshRunnable = new GovInfoRefreshTask(this);
	Runnable loadMoreRunnable = new GovInfoLoadMoreTask(this);

	/**
	 * Stops both list indicators and shows the current local time, formatted like 2020-01-31
	 * 08:05:09, as the refresh time.
	 */
	final void	onRefreshComplete(XListView listView)
	  {
	    listView.stopRefresh();
	    listView.stopLoadMore();

	    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String time = df.format(new Date());
	    listView.setRefreshTime(time);
	  }

	  /**
	   * With no rows there are no bounds to send, so the refresh ends at once. Content ids are
	   * parsed from their string form, and a non-numeric id throws.
	   */
	  final void onRefreshData(List list, XListView listView)
	  {
	    if (list.size() <= 0) {
	      onRefreshComplete(listView);
	      return;
	    }

	    Map topMap = (Map)list.get(0);
	    Map bottomMap = (Map)list.get(list.size() - 1);

	    this.firstContentId = Integer.parseInt(topMap.get("content_id").toString());
	    this.lastContentId = Integer.parseInt(bottomMap.get("content_id").toString());

	    new Thread(this.refreshRunnable).start();
	  }

	  /**
	   * Accepts data only for channel 1 with a positive pageCount; otherwise it returns false and
	   * leaves the list unchanged. On refresh, a pageCount above 20 replaces the whole list. With
	   * 20 or fewer, items are inserted at the top in reverse order so they keep their order:
	   * items A,B added to X give A,B,X. Without refresh, items are appended.
	   */
	  final boolean fillNewsList(List list, NewsChannelData newsData, boolean isRefresh)
	  {
	    boolean isSuccess = false;

	    if ((newsData.channelId == 1) && (newsData.pageCount > 0)) {
	      isSuccess = true;
	      List tempList;
	      NewsItem newsItem;
	      Map map;
	      if (isRefresh) {
	        if (newsData.pageCount > 20) {
	          list.clear();
	          tempList = newsData.getNewsItems();
	          for (int i = 0; i < tempList.size(); i++) {
	            newsItem = (NewsItem)tempList.get(i);
	            map = new HashMap();
	            map.put("cat_id", newsItem.categoryId);
	            map.put("content_id", newsItem.contentId);
	            map.put("news_date", newsItem.date);
	            map.put("news_title", newsItem.title);
	            map.put("news_thumb", newsItem.thumbUrl);
	            list.add(map);
	          }
	        } else {
	          tempList = newsData.getNewsItems();
	          for (int i = tempList.size() - 1; i >= 0; i--) {
	            newsItem = (NewsItem)tempList.get(i);
	            map = new HashMap();
	            map.put("cat_id", newsItem.categoryId);
	            map.put("content_id", newsItem.contentId);
	            map.put("news_date", newsItem.date);
	            map.put("news_title", newsItem.title);
	            map.put("news_thumb", newsItem.thumbUrl);
	            list.add(0, map);
	          }
	        }
	      } else {
	        List newsItems = newsData.getNewsItems();
	        for (int i = 0; i < newsItems.size(); i++) {
	          newsItem = (NewsItem)newsItems.get(i);
	          map = new HashMap();
	          map.put("cat_id", newsItem.categoryId);
	          map.put("content_id", newsItem.contentId);
	          map.put("news_date", newsItem.date);
	          map.put("news_title", newsItem.title);
	          map.put("news_thumb", newsItem.thumbUrl);
	          list.add(map);
	        }
	      }

	    }

	    return isSuccess;
	  }

	  /**
	   * Expects a non-empty list, since the first and last rows supply the bounds for the
	   * load-more task.
	   */
	  final void onLoadMoreData(List list, XListView listView)
	  {
	    Map topMap = (Map)list.get(0);
	    Map bottomMap = (Map)list.get(list.size() - 1);

	    this.firstContentId = Integer.parseInt(topMap.get("content_id").toString());
	    this.lastContentId = Integer.parseInt(bottomMap.get("content_id").toString());
	    new Thread(this.loadMoreRunnable).start();
	  }

	  private void initHandler() {
		  handler = new GovInfoHandler(this);
	  }

	  /**
	   * Only title, content id and date are bound to views; cat_id and news_thumb are kept for
	   * other readers of the row maps.
	   */
	  final void initListView()	{
		  newsList = buildNewsList();

		  adapter = new SimpleAdapter(this, newsList, R.layout.news_gov_info_list_item, new String[] { "news_title", "content_id", "news_date" }, new int[] { R.id.gov_news_title, R.id.gov_news_id, R.id.gov_news_date });

		  listView = (XListView)findViewById(R.id.news_list);
		  listView.setPullLoadEnable(true);

		  listView.setAdapter(this.adapter);
		  listView.setOnItemClickListener(new GovInfoItemClickListener(this));

		  listView.setXListViewListener(new GovInfoListListener(this));
	  }

	  /**
	   * Returns a new list even without data, so the adapter never receives null.
	   */
	  public List buildNewsList()
	  {
	    List list = new ArrayList();
	    // A refused request (retval other than 1) comes back without items.
	    if (this.newsData != null && this.newsData.getNewsItems() != null) {
	    	List newsItems = this.newsData.getNewsItems();
	      for (int i = 0; i < newsItems.size(); i++) {
	        NewsItem it = (NewsItem)newsItems.get(i);
	        Map map = new HashMap();
	        map.put("cat_id", it.categoryId);
	        map.put("content_id", it.contentId);
	        map.put("news_date", it.date);
	        map.put("news_title", it.title);
	        map.put("news_thumb", it.thumbUrl);
	        list.add(map);
	      }
	    }

	    return list;
	  }

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_gov_info_list);

		context = this;
		// -1 when the launching intent has no id extra.
		channelId = getIntent().getIntExtra("id", -1);
		initHandler();
		findViewById(R.id.return_back).setOnClickListener(new GovInfoBackClickListener(this));
		
	    new Thread(this.initRunnable).start();
	  }

	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
	    // 4 is the back key code and 0 the key-down action; the screen finishes with a slide-out
	    // animation, and the event is still passed to the superclass.
	    if (keyCode == 4 && event.getAction() == 0) {
	      ((Activity)this.context).finish();
	      overridePendingTransition(0, R.anim.push_right_out);
	    }
	    return super.onKeyDown(keyCode, event);
	  }
}
