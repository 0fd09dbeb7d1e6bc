package com.zalvafen.smartcity.college.personalcenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.market.activitys.ItemEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的物品：按“出售”“求购”“赠送”分组，每组先有一行标题（类型 0），再是物品（类型 1，带编辑按钮）。
 */
public class PersonalCenterAdapter extends BaseAdapter {

	private static final String[] KEYS = {"sale", "ask", "give"};
	private static final String[] TITLES = {"我的出售", "我的求购", "我的赠送"};

	protected Context context;
	private LayoutInflater inflater;
	/**
	 * 标题行为 String，物品行为 Item
	 */
	private List rows = new ArrayList();

	public PersonalCenterAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(HashMap map) {
		rows.clear();
		for (int i = 0; i < KEYS.length; i++) {
			List items = map == null ? null : (List) map.get(KEYS[i]);
			if (items != null && !items.isEmpty()) {
				rows.add(TITLES[i]);
				rows.addAll(items);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 标题行或越界时为 null
	 */
	public Item getItemAt(int position) {
		if (position < 0 || position >= rows.size() || !(rows.get(position) instanceof Item)) {
			return null;
		}
		return (Item) rows.get(position);
	}

	public void updateItem(Item item) {
		if (item == null) {
			return;
		}
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i) instanceof Item && ((Item) rows.get(i)).id == item.id) {
				rows.set(i, item);
				notifyDataSetChanged();
				return;
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItemAt(position) == null ? 0 : 1;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final Item item = getItemAt(position);
		if (item == null) {
			TextView title = view == null ? new TextView(context) : (TextView) view;
			title.setText((String) rows.get(position));
			return title;
		}
		if (view == null) {
			view = inflater.inflate(R.layout.personal_item_row, parent, false);
		}
		((TextView) view.findViewById(R.id.market_item_title)).setText(item.title);
		((TextView) view.findViewById(R.id.market_item_price)).setText(item.price);
		((TextView) view.findViewById(R.id.market_item_category)).setText(item.category);
		ImageLoader.getInstance().displayImage(item.imageUrl, (ImageView) view.findViewById(R.id.market_item_image));
		view.findViewById(R.id.pc_item_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ItemEditActivity.class).putExtra("_itemid", item.id));
			}
		});
		return view;
	}
}
