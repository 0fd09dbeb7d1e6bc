/*
 * Lists the user's own items in a pull-to-refresh list and opens an item's detail screen when a
 * row is tapped. Loads run through MyItemsLoadTask: the first load, retries and lazy loads report
 * to InitialLoadListener, and pull-to-refresh reports to RefreshListener. While alive, the screen
 * keeps an ItemEditReceiver registered for the "android.receiver.action.item_edit" broadcast.
 * Because onCreate already calls loadItems, which clears needsLoad, lazyLoad starts a load only if
 * it runs before onCreate.
 */
package com.zalvafen.smartcity.college.personalcenter.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseFragment;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.market.activitys.ItemDetailActivity;
import com.zalvafen.smartcity.college.market.task.MyItemsLoadTask;
import com.zalvafen.smartcity.college.personalcenter.ui.adapter.PersonalCenterAdapter;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshEvent;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.utils.pulltorefresh.library.OnRefreshListener;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

public class PersonalCenterItemActivity extends BaseFragment implements OnClickListener,
		OnItemClickListener, PersonalCenterCallback, OnRefreshListener {
	private boolean needsLoad = true;
	private InitialLoadListener initialLoadListener = new InitialLoadListener(this);
	private RefreshListener refreshListener = new RefreshListener(this);
	private MyItemsLoadTask loadTask;
	/**
	 * A Boolean so that null can mean not set: the no-argument constructor leaves it null, and
	 * onCreate then fills it from "_immediatelyLoad" in the saved state.
	 */
	private Boolean immediatelyLoad;

	Context context;

	View loadingView;
	View retryButton;
	TextView messageView;
	PullToRefreshListView2 listView;

	PersonalCenterAdapter adapter;

	private ItemEditReceiver itemEditReceiver;

	public PersonalCenterItemActivity() {
	}

	public PersonalCenterItemActivity(boolean boo) {
		immediatelyLoad = boo;
	}

	private void loadItems() {
		// Clearing the flag on every load path, retries included, keeps lazyLoad from starting a
		// second load.
		needsLoad = false;
		retryButton.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		// The task takes only the listener, with no query object, unlike the list screens that
		// pass an ItemQuery.
		loadTask = new MyItemsLoadTask(initialLoadListener);
		loadTask.execute();
	}

	@Override
	public void lazyLoad() {
		if (needsLoad)
		{
			needsLoad = false;
			loadItems();
		}
	}

	@Override
	public void onRefresh(RefreshEvent refreshView) {
		loadTask = new MyItemsLoadTask(refreshListener);
		loadTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry:
			loadItems();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_full_add_listview);

		// A value set through the constructor wins over the saved one; a missing key in the bundle
		// reads as false.
		if (immediatelyLoad == null && savedInstanceState != null) {
			immediatelyLoad = savedInstanceState.getBoolean("_immediatelyLoad");
		}

		context = this;
		listView = (PullToRefreshListView2) findViewById(R.id.list);

		adapter = new PersonalCenterAdapter(context);
		listView.setAdapter(adapter);
		listView.setMode(RefreshMode.DISABLED);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);

		loadingView = findViewById(R.id.loading);
		retryButton = findViewById(R.id.retry);
		messageView = (TextView) findViewById(R.id.message);

		retryButton.setOnClickListener(this);

		((ImageView) findViewById(R.id.img_add)).setOnClickListener(new AddItemClickListener(this));
		loadItems();
		itemEditReceiver = new ItemEditReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// The receiver is registered on context, which is this, and onDestroy unregisters it only
		// if it was created.
		intentFilter.addAction("android.receiver.action.item_edit");
		context.registerReceiver(itemEditReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		if (itemEditReceiver != null) {
			context.unregisterReceiver(itemEditReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Rows whose view type is 0 never open the detail screen, even when an item is returned;
		// position - 1 maps list position 1 to adapter index 0.
		int type = adapter.getItemViewType(position - 1);
		Item item = adapter.getItemAt(position - 1);
		if (type != 0 && item != null) {
			startActivity(new Intent(context, ItemDetailActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_itemid", item.id));
		}
	}

	@Override
	public void onStop() {
		// Empties the shared ImageLoader memory cache each time this screen stops.
		ImageLoader.getInstance().clearMemoryCache();
		super.onStop();
	}

}
