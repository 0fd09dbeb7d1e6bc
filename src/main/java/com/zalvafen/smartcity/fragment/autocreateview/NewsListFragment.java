/*
 * Shows one news channel as a pull-to-refresh list whose kind depends on newsInfo.type: plain
 * news, template news, topics or categories. loadData starts NewsLoadTask on a worker thread,
 * which fills items and then messages the handler that initHandler builds, using the codes held in
 * the msg fields. Later pulls go through the pull listeners, which set loading, record the first
 * and last ids of items, and start a prepend or append task; fillNewsList and fillTopicList merge
 * such a result into items. Each show method makes exactly one of the four views visible and hides
 * the other three.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.GuideListAdapter;
import com.zalvafen.smartcity.adapter.NewsListAdapter3;
import com.zalvafen.smartcity.adapter.ThumbGridAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.bean.news.NewsItem;
import com.zalvafen.smartcity.bean.news.NewsListResult;
import com.zalvafen.smartcity.bean.news.TopicItem;
import com.zalvafen.smartcity.bean.news.TopicListResult;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.NewsHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模版新闻列表
 * 
 */
public final class NewsListFragment extends BaseFragment {

	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	private static final String ARG_CHANNEL_ID = "cid";
	private static final String ARG_NEWS_INFO = "news_info";
	/**
	 * Instance-state key under which contentText is saved and restored.
	 */
	private static final String TEST_FRAGMENT_CONTENT = "TestFragment:Content";

	private int screenWidth = 0;
	private String contentText = "???";

	/**
	 * Read from the fragment arguments; passed on as channelId when a topic is opened and as the
	 * first half of type_cid when news is opened.
	 */
	int categoryId;
	NewsInfoDataStruct newsInfo;

	XListView listView;

	private TextView errorView;
	private LinearLayout loadingView;
	private TextView noDataView;

	/**
	 * Set by a pull listener before a prepend or append task starts and cleared in that task's
	 * finally block, so a pull that arrives while one is pending is ignored; it is written from
	 * worker threads.
	 */
	boolean loading;
	/**
	 * Set by NewsLoadTask once the first load ends without failure; loadData then does nothing on
	 * later calls.
	 */
	boolean dataLoaded;
	private Thread initialLoadThread;
	Activity activity;
	Handler handler;
	String cityCode;
	/**
	 * Message codes for the handler; the worker tasks send the same numbers as literals, so the
	 * two must be kept in step.
	 */
	private final int msgNewsLoaded = 2;
	private final int msgTopicLoaded = 3;
	private final int msgNewsPrepended = 5;
	private final int msgNewsAppended = 6;
	private final int msgRefreshFailed = 7;
	private final int msgCategoryLoaded = 9;
	private final int msgTopicPrepended = 10;
	private final int msgTopicAppended = 11;
	/**
	 * Paging anchors taken from newsInfo.url and the ends of items before a pull; the worker tasks
	 * read them when they run, so they must be set before the thread starts.
	 */
	String categoryKey;
	int firstContentId;
	int lastContentId;
	int firstTopicId;
	int lastTopicId;
	private final int msgLoadFailed = 13;

	/**
	 * Row data as a list of maps; replaced by NewsLoadTask on the worker thread and edited in
	 * place by the fill methods and NewsItemClickListener.
	 */
	List items;
	BaseAdapter adapter;

	/**
	 * Each task holds this fragment and reads its fields when run; a new Thread is made for every
	 * run.
	 */
	Runnable initialLoadTask = new NewsLoadTask(this);
	Runnable topicPrependTask = new TopicPrependTask(this);
	Runnable topicAppendTask = new TopicAppendTask(this);
	Runnable newsPrependTask = new NewsPrependTask(this);
	Runnable newsAppendTask = new NewsAppendTask(this);

	/**
	 * onCreate reads the channel id and newsInfo from these arguments with getArguments(), so a
	 * fragment built without them fails there.
	 */
	public static NewsListFragment newInstance(NewsInfoDataStruct newsInfo,
			int cid) {
		NewsListFragment f = new NewsListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_CHANNEL_ID, cid);
		args.putParcelable(ARG_NEWS_INFO, newsInfo);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the text saved by onSaveInstanceState after recreation.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(TEST_FRAGMENT_CONTENT)) {
			contentText = savedInstanceState.getString(TEST_FRAGMENT_CONTENT);
		}
		Bundle bundle = getArguments();
		categoryId = bundle.getInt(ARG_CHANNEL_ID);
		newsInfo = bundle.getParcelable(ARG_NEWS_INFO);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// All four views are built in code and start hidden; loadData later shows the loading
		// view.
		listView = new XListView(getActivity());
		listView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setDivider(getResources().getDrawable(R.drawable.news_line));
		listView.setDividerHeight(1);
		listView.setCacheColorHint(0);
		listView.setVisibility(View.GONE);

		errorView = new TextView(getActivity());
		errorView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		errorView.setGravity(Gravity.CENTER);
		errorView.setVisibility(View.GONE);
		errorView.setText("数据加载失败");

		noDataView = new TextView(getActivity());
		noDataView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		noDataView.setGravity(Gravity.CENTER);
		noDataView.setText("暂无数据");
		noDataView.setVisibility(View.GONE);
		noDataView.setTextColor(getActivity().getResources().getColor(
				R.color.text_color11));

		loadingView = new LinearLayout(getActivity());
		loadingView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		loadingView.setGravity(Gravity.CENTER);
		ProgressBar pb = new ProgressBar(getActivity());
		pb.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		pb.setVisibility(View.VISIBLE);
		loadingView.addView(pb);

		loadingView.setVisibility(View.GONE);

		LinearLayout rootView = new LinearLayout(getActivity());
		rootView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootView.setGravity(Gravity.CENTER);
		rootView.setOrientation(LinearLayout.VERTICAL);

		rootView.addView(errorView);
		rootView.addView(loadingView);
		rootView.addView(listView);
		rootView.addView(noDataView);

		// activity is set only here, so loadData returns early until the view has been created.
		activity = getActivity();
		return rootView;
	}

	@Override
	public void loadData() {
		// Skips when the view is not yet created, the first load already succeeded, or a first
		// load is still running, so repeated calls start at most one thread.
		if (activity == null || dataLoaded
				|| (initialLoadThread != null && initialLoadThread.isAlive())) {
			return;
		}
		// Screen width feeds the thumbnail sizes in setupTemplateList and setupTopicList, so those
		// rely on loadData having run.
		screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		cityCode = UserSession.getInstance().getCityCode();
		// A click on the error view is handed to NewsPageChangeListener.
		errorView.setOnClickListener(new NewsPageChangeListener(this));
		// The handler must exist before the thread starts, because NewsLoadTask obtains its
		// message from it first.
		initHandler();
		showLoadingView();
		LogUtil.log("TemplateNewsFragment", "获取数据");
		initialLoadThread = new Thread(initialLoadTask);
		initialLoadThread.start();

	}

	public void showErrorView() {
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	public void showLoadingView() {
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	public void showListView() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	public void showEmptyView() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
	}

	public void initHandler() {
		// A new handler instance is made on each call, i.e. on each first load that loadData
		// starts.
		handler = new NewsSelectPageRunnable(this);
	}

	/**
	 * Binds items through SimpleAdapter with both pulls turned off; taps go to
	 * TransMainWebCallback.
	 */
	public void setupSimpleAdapterList() {
		adapter = new SimpleAdapter(activity, items,
				R.layout.news_list_item,
				new String[] { "news_title", "content_id", "news_date" },
				new int[] { R.id.news_title, R.id.news_id, R.id.news_time });

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TransMainWebCallback(this));
		listView.setXListViewListener(new NewsPullListener(this));
	}

	/**
	 * Guide layout with both pulls off and no pull listener; taps go to NewsPagerAdapter.
	 */
	final void setupNewsList() {
		adapter = new GuideListAdapter(activity,
				R.layout.news_guide_list_item, items);

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsPagerAdapter(this));
	}

	final void setupTemplateList() {

		// Null or empty items show the no-data view and no adapter is set.
		if (items == null || items != null && items.size() == 0) {
			showEmptyView();
			return;
		}

		// 顶部图片宽度为屏幕宽度的1/5,高度为宽度的3/4
		int thumbWidth = screenWidth / 5;
		// Example with screenWidth 720: thumbWidth 144 and thumbHeight 108, which is 144 * 3 / 4;
		// computing it from screenWidth divides only once.
		int thumbHeight = screenWidth * 3 / 20;

		adapter = new NewsListAdapter3(activity, thumbWidth,
				thumbHeight, R.layout.news_list_item3,items);
		// Type 3 is the feed NewsLoadTask loads with getTemplateNews; it gets neither pull refresh
		// nor load-more.
		if (newsInfo.type == 3) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
		} else {
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
		listView.setXListViewListener(new TemplateNewsPullListener(this));

	}

	final void setupTopicList() {

		int thumbWidth = screenWidth;
		// Thumbnails span the screen width at a 9:5 ratio, e.g. 720 wide gives 400 high.
		int thumbHeight = thumbWidth * 5 / 9;

		if (items == null || items != null && items.size() == 0) {
			showEmptyView();
			return;
		}

		// Maps TopicTitle, TopicId and TopicThumb onto the row views; TopicItemClickListener later
		// reads the id back from R.id.topic_id.
		adapter = new ThumbGridAdapter(activity, thumbWidth,
				thumbHeight, R.layout.news_topic_list_item, items,
				new String[] { "TopicTitle", "TopicId", "TopicThumb" },
				new int[] { R.id.topic_title, R.id.topic_id, R.id.TopicPic },
				0, R.drawable.picture_border_background_selector);

		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		listView.setXListViewListener(new TopicPullListener(this));
	}

	final void refreshTopics(Handler handler, List items,
			XListView listView, BaseAdapter adapter) {

		// With an empty list there is no anchor id, so only the indicators are stopped and no task
		// starts.
		if (items.size() <= 0) {
			stopListRefresh(listView);
			return;
		}

		@SuppressWarnings("rawtypes")
		Map first = (Map) items.get(0);
		@SuppressWarnings("rawtypes")
		Map last = (Map) items.get(items.size() - 1);

		// Throws NumberFormatException on a non-numeric TopicId, before any thread starts.
		firstTopicId = Integer.parseInt(first.get("TopicId").toString());
		lastTopicId = Integer.parseInt(last.get("TopicId").toString());
		// TopicPrependTask pages before firstTopicId.
		new Thread(topicPrependTask).start();
	}

	final void loadMoreTopics(Handler handler, List items,
			XListView listView, BaseAdapter adapter) {

		if (items.size() <= 0) {
			stopListRefresh(listView);
			return;
		}

		@SuppressWarnings("rawtypes")
		Map first = (Map) items.get(0);
		@SuppressWarnings("rawtypes")
		Map last = (Map) items.get(items.size() - 1);

		firstTopicId = Integer.parseInt(first.get("TopicId").toString());
		lastTopicId = Integer.parseInt(last.get("TopicId").toString());
		// TopicAppendTask pages after lastTopicId.
		new Thread(topicAppendTask).start();
	}

	final void refreshNews(Handler handler, List items,
			XListView listView, BaseAdapter adapter) {
		// categoryKey is set from newsInfo.url even when the list is empty, so it is current
		// before any news task reads it.
		categoryKey = newsInfo.url;
		if (items.size() <= 0) {
			stopListRefresh(listView);
			return;
		}
		@SuppressWarnings("rawtypes")
		Map first = (Map) items.get(0);
		@SuppressWarnings("rawtypes")
		Map last = (Map) items.get(items.size() - 1);

		firstContentId = Integer.parseInt(first.get("content_id").toString());
		lastContentId = Integer.parseInt(last.get("content_id").toString());

		// NewsPrependTask pages before firstContentId.
		new Thread(newsPrependTask).start();
	}

	final void loadMoreNews(Handler handler, List items,
			XListView listView, BaseAdapter adapter) {
		categoryKey = newsInfo.url;
		if (items.size() <= 0) {
			stopListRefresh(listView);
			return;
		}
		@SuppressWarnings("rawtypes")
		Map first = (Map) items.get(0);
		@SuppressWarnings("rawtypes")
		Map last = (Map) items.get(items.size() - 1);

		firstContentId = Integer.parseInt(first.get("content_id").toString());
		lastContentId = Integer.parseInt(last.get("content_id").toString());
		// NewsAppendTask pages after lastContentId.
		new Thread(newsAppendTask).start();
	}

	/**
	 * Ends both the refresh and the load-more indicators and stamps the current time as yyyy-MM-dd
	 * HH:mm:ss; a null list view is ignored.
	 */
	final void stopListRefresh(XListView listView) {
		if (listView == null)
			return;
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		listView.setRefreshTime(dateformat.format(new Date()));
	}

	/**
	 * Returns true only when status is 1 and count is positive; otherwise items are left as they
	 * are. On refresh, a count above 20 replaces the whole list and a smaller result goes in
	 * front; without refresh, rows are added at the end.
	 */
	boolean fillNewsList(List items, NewsListResult result,
			boolean refresh) {
		boolean flag = false;
		if (result.status == 1 && result.count > 0) {
			if (refresh) {
				if (result.count > 20) {
					items.clear();
					List<NewsItem> list = result.getItems();
					for (int i = 0; i < list.size(); ++i) {
						NewsItem news = list.get(i);
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("cat_id", news.categoryId);
						item.put("content_id", news.contentId);
						item.put("news_date", news.date);
						item.put("news_title", news.title);
						item.put("news_thumb", news.thumbUrl);
						item.put("news_description", news.description);
						// news_read comes from NewsHistory so rows opened earlier keep their read
						// mark.
						item.put("news_read",
								NewsHistory.isRecorded(news.contentId));
						items.add(item);
					}
				} else {
					List<NewsItem> list = result.getItems();
					// Walking backward and inserting at index 0 keeps the result's order: results
					// A, B, C insert C, then B, then A, giving A, B, C ahead of the old rows.
					for (int i = list.size() - 1; i >= 0; --i) {
						NewsItem news = list.get(i);
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("cat_id", news.categoryId);
						item.put("content_id", news.contentId);
						item.put("news_date", news.date);
						item.put("news_title", news.title);
						item.put("news_thumb", news.thumbUrl);
						item.put("news_description", news.description);
						item.put("news_read",
								NewsHistory.isRecorded(news.contentId));
						items.add(0, item);
					}
				}
			} else {
				List<NewsItem> list = result.getItems();
				for (int i = 0; i < list.size(); ++i) {
					NewsItem news = list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("cat_id", news.categoryId);
					item.put("content_id", news.contentId);
					item.put("news_date", news.date);
					item.put("news_title", news.title);
					item.put("news_thumb", news.thumbUrl);
					item.put("news_description", news.description);
					item.put("news_read",
							NewsHistory.isRecorded(news.contentId));
					items.add(item);
				}
			}
			flag = true;
		}
		return flag;
	}

	/**
	 * Same rules as fillNewsList for topic maps: status 1 and count above 0 are required, a
	 * refresh with count above 20 replaces the list, smaller refreshes go in front in order, and
	 * other results are appended.
	 */
	boolean fillTopicList(List items, TopicListResult result,
			boolean refresh) {
		@SuppressWarnings("unchecked")
		boolean flag = false;

		if (result.status == 1 && result.count > 0) {

			if (refresh) {
				if (result.count > 20) {
					items.clear();
					List<TopicItem> list = result.getItems();

					for (int i = 0; i < list.size(); ++i) {
						TopicItem topic = list.get(i);
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("TopicId", topic.topicId);
						item.put("TopicTitle", topic.title);
						item.put("TopicThumb", topic.thumb);
						items.add(item);
					}
				} else {
					List<TopicItem> list = result.getItems();
					// Backward walk with inserts at index 0, as in fillNewsList, keeps the fetched
					// order at the top.
					for (int i = list.size() - 1; i >= 0; i--) {
						TopicItem topic = list.get(i);
						Map<String, Object> item = new HashMap<String, Object>();
						item.put("TopicId", topic.topicId);
						item.put("TopicTitle", topic.title);
						item.put("TopicThumb", topic.thumb);
						items.add(0, item);
					}
				}
			} else {
				List<TopicItem> list = result.getItems();

				for (int i = 0; i < list.size(); ++i) {
					TopicItem topic = list.get(i);
					Map<String, Object> item = new HashMap<String, Object>();

					item.put("TopicId", topic.topicId);
					item.put("TopicTitle", topic.title);
					item.put("TopicThumb", topic.thumb);

					items.add(item);
				}
			}
			flag = true;
		}
		return flag;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps contentText across recreation; onCreate reads it back.
		outState.putString(TEST_FRAGMENT_CONTENT, contentText);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
