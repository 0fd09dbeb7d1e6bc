/*
 * Lists TransLabel entries as text rows and opens an entry's video when its row is tapped. getView
 * reuses the holder stored in a recycled view's tag, sets the row text from the label's name, and
 * attaches a new TransVideoClickListener bound to that label each time. As a result, a recycled
 * row always opens the entry it now shows.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.trans.TransLabel;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

public class TransVideoAdapter extends BaseAdapter{
	
	/**
	 * Package-visible so TransVideoClickListener can start activities from it.
	 */
	Context context;
	private LayoutInflater inflater;
	private List items;
	
	public TransVideoAdapter(Context context,List list){
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = list;
	}
	
	public  TransLabel getTransItem(int position){
		return (TransLabel) items.get(position);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size() ;
	}

	@Override
	public Object getItem(int position) {
		return getTransItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 根据position及convertView获得要显示的视图View，点击时播放对应的视频
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TransLabel temp = getTransItem(position);
		final TransItemHolder holder;
		if (convertView == null) {
			holder = new TransItemHolder(this);
			convertView = inflater.inflate(R.layout.video_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.lbl_tv);
			convertView.setTag(holder);
		} else {
			holder = (TransItemHolder) convertView.getTag();
		}
		// The text between the first and second "Y" is shown: "ABCYRoad" gives "Road", and "aYbYc"
		// gives "b". The -1 limit keeps trailing empty parts, so "abY" shows an empty string.
		if(temp.name.contains("Y")){
			String[] title = temp.name.split("Y", -1);
			holder.nameView.setText(title[1]);
		}else{
			holder.nameView.setText(temp.name);
		}
		final StatusClickListener clickListener = new TransVideoClickListener(this,temp);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

}
