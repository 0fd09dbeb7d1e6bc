package com.zalvafen.smartcity.college.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品列表：每行一件物品的图片、标题、价格和分类。
 */
public class GiftListAdapter extends BaseAdapter {

	protected Context context;
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public GiftListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(2130837790)
				.showImageForEmptyUri(2130837790).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * 越界时为 null
	 */
	public Item getItemAt(int position) {
		if (position < 0 || position >= items.size()) {
			return null;
		}
		return (Item) items.get(position);
	}

	public void setItems(List list) {
		items = list == null ? new ArrayList() : new ArrayList(list);
		notifyDataSetChanged();
	}

	public void appendItems(List list) {
		if (list != null && !list.isEmpty()) {
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * 用编辑后的物品替换同 id 的那一项
	 */
	public void updateItem(Item item) {
		if (item == null) {
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			if (((Item) items.get(i)).id == item.id) {
				items.set(i, item);
				notifyDataSetChanged();
				return;
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.market_item_row, parent, false);
		}
		Item item = getItemAt(position);
		((TextView) view.findViewById(R.id.market_item_title)).setText(item.title);
		((TextView) view.findViewById(R.id.market_item_price)).setText(item.price);
		((TextView) view.findViewById(R.id.market_item_category)).setText(item.category);
		imageLoader.displayImage(item.imageUrl, (ImageView) view.findViewById(R.id.market_item_image), displayOptions);
		return view;
	}
}
