/*
 * Binds a list of groups to card rows that show a logo, name, introduction, summary and a fixed
 * status label. The list can be added to or replaced, and each row reuses its inflated views
 * through a GroupCardViewHolder stored as the view's tag. Logos load through the shared
 * ImageLoader instance, with a rounded placeholder.
 */
package com.zalvafen.smartcity.college.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.R;

import java.util.ArrayList;
import java.util.List;

public class GroupCardAdapter extends BaseAdapter {
	protected Context context;
	private List groups;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public GroupCardAdapter(Context context) {
		this.context = context;
		this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
		this.imageLoader = ImageLoader.getInstance();
		// The default round thumbnail shows while an image loads and when the URL is empty. Images
		// are cached in memory and on disk, turned according to their EXIF data and drawn with a
		// corner radius of 5.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.college_default_round_thumbnail).showImageForEmptyUri(R.drawable.college_default_round_thumbnail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5)).build();
		this.groups = new ArrayList();
	}

	/**
	 * There is no bounds check, so position must lie between 0 and getCount() - 1.
	 */
	public Group getGroup(int position) {
		return (Group) this.groups.get(position);
	}

	/**
	 * Null or empty input is ignored, so adding nothing triggers no redraw.
	 */
	public void addGroups(List newGroups) {
		if ((newGroups == null) || (newGroups.isEmpty()))
			return;
		this.groups.addAll(newGroups);
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input clears the list. Otherwise the adapter keeps the given list object
	 * itself, so later calls to addGroups add to that same list.
	 */
	public void setGroups(List newGroups) {
		if ((newGroups == null) || (newGroups.isEmpty()))
			this.groups.clear();
		else
			this.groups = newGroups;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id, so an id follows the position, not the group, when
		// the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupCardViewHolder holder;
		// Views are inflated and looked up only for a new row. A recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			holder = new GroupCardViewHolder(this);
			convertView = this.inflater.inflate(R.layout.college_group_card_item, null);
			holder.image = ((ImageView) convertView.findViewById(R.id.item_logo));
			holder.name = ((TextView) convertView.findViewById(R.id.title));
			holder.description = ((TextView) convertView.findViewById(R.id.detail));
			holder.detail = ((TextView) convertView.findViewById(R.id.create_time));
			holder.statusLabel = ((TextView) convertView.findViewById(R.id.manage_leave_authing));
			convertView.setTag(holder);
		} else {
			holder = (GroupCardViewHolder) convertView.getTag();
		}
		Group group = getGroup(position);
		holder.name.setText(group.name);
		holder.description.setText(group.intro);
		holder.detail.setText(group.summary);
		// Every card shows the auditing status label, whatever state the group is in.
		holder.statusLabel.setText(R.string.group_status_auditing);
		this.imageLoader.displayImage(group.imageUrl, holder.image, this.displayOptions);
		return convertView;
	}
}
