package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.api.ApiClient;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边优惠活动列表
 * 
 */
public class LifePromotionActivity extends ParentTitleActivity {
	Context context;
	Handler handler;
	ApiClient apiClient;
	// 按城市名查询
	String promotionQuery;
	List promotionData;
	List promotionList = new ArrayList();
	// 打开活动时原样传给NewsSingleChannelActivity
	int channelId;

	ListView listView;
	View emptyView;
	View loadingView;
	LayoutInflater inflater;
	PromotionViewHolder viewHolder;
	private PromotionAdapter adapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.life_promotion);
		context = this;
		handler = new PromotionHandler(this);
		channelId = getIntent().getIntExtra("channelId", 0);
		promotionQuery = UserSession.getInstance().getCityName();

		findViewById(R.id.main_life_promotion_return_back).setOnClickListener(new PromotionBackClickListener(this));
		listView = (ListView) findViewById(R.id.life_xianni_promotion);
		emptyView = findViewById(R.id.life_empty);
		loadingView = findViewById(R.id.loading);
		adapter = new PromotionAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PromotionItemClickListener(this));

		loadingView.setVisibility(View.VISIBLE);
		new Thread(new PromotionLoadTask(this)).start();
		showParentTitle();
	}

	/**
	 * 显示加载到的活动；没有活动时显示空提示。
	 */
	void refreshList() {
		promotionList = promotionData;
		adapter.notifyDataSetChanged();
		boolean empty = promotionList.size() == 0;
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
