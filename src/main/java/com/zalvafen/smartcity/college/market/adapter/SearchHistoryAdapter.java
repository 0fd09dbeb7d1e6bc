package com.zalvafen.smartcity.college.market.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.college.domain.Category;
import com.zalvafen.smartcity.college.domain.TertiaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的关键字格子：开始时是本地的物品分类，之后是搜索记录（Category）。
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;
	private List categories = new ArrayList();

	public SearchHistoryAdapter(Context context, List kinds) {
		this.context = context;
		for (Object kind : kinds) {
			categories.add(new Category(((TertiaryItem) kind).name));
		}
	}

	public void setCategories(List list) {
		if (list != null && !list.isEmpty()) {
			categories = list;
			notifyDataSetChanged();
		}
	}

	public Category getCategory(int position) {
		return (Category) categories.get(position);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView text = view == null ? new TextView(context) : (TextView) view;
		text.setGravity(Gravity.CENTER);
		text.setText(getCategory(position).name);
		return text;
	}
}
