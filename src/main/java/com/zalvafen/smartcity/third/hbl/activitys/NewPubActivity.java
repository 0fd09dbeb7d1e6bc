package com.zalvafen.smartcity.third.hbl.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.adapter.ProductAdapter;
import com.zalvafen.smartcity.third.hbl.android.widgets.OnLoadMoreListener;
import com.zalvafen.smartcity.third.hbl.android.widgets.OnRefreshListener;
import com.zalvafen.smartcity.third.hbl.android.widgets.PullToRefreshListView;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;
import com.zalvafen.smartcity.third.hbl.task.NewPublicationsTask;

/**
 * 新书通报：近30天的新书，分页，每页10条；点击进入图书详情。
 */
public class NewPubActivity extends ParentTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshListener, OnLoadMoreListener {
	PullToRefreshListView listView;
	ProductAdapter productAdapter;
	View loadingView;
	View emptyView;
	TextView emptyText;
	Button refreshButton;
	int pageNo = 1;
	private NewPublicationsTask task;
	private NewPubRefreshCallback firstLoadListener;
	private NewPubPageCallback pageListener;
	private NewPubAppendCallback moreListener;

	private void startLoad() {
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.INVISIBLE);
		refreshButton.setEnabled(false);
		pageNo = 1;
		task = new NewPublicationsTask(firstLoadListener, "30", pageNo, 10);
		task.execute();
	}

	@Override
	public void refresh() {
		task = new NewPublicationsTask(pageListener, "30", 1, 10);
		task.execute();
	}

	@Override
	public void loadMore() {
		task = new NewPublicationsTask(moreListener, "30", pageNo, 10);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
			break;
		default:
			startLoad();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchResult res = productAdapter.getProduct(position - 1);
		startActivity(new Intent(this, BookinfoActivity.class).putExtra("bookrecno", res.biblio.id).putExtra("title", res.biblio.title));
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hbl_newpub_layout);
		((TextView) findViewById(R.id.page_title)).setText(R.string.hbl_newpub_title);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		loadingView = findViewById(R.id.loading_layout);
		emptyView = findViewById(R.id.retry_btn);
		emptyText = (TextView) findViewById(R.id.retry_msg);
		refreshButton = (Button) findViewById(R.id.refresh_btn);
		findViewById(R.id.back_btn).setOnClickListener(this);
		emptyView.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		firstLoadListener = new NewPubRefreshCallback(this);
		pageListener = new NewPubPageCallback(this);
		moreListener = new NewPubAppendCallback(this);
		startLoad();
	}

	@Override
	protected void onDestroy() {
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}
}
