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

/**
 * Card-style group list. Same list handling as GroupListAdapter, but rows show intro and summary
 * and carry a status label.
 */
public class GroupCardAdapter extends BaseAdapter {
	protected Context context;
	private List groups;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public GroupCardAdapter(Context paramContext) {
		this.context = paramContext;
		this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.college_default_round_thumbnail).showImageForEmptyUri(R.drawable.college_default_round_thumbnail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5)).build();
		this.groups = new ArrayList();
	}

	public Group getGroup(int paramInt) {
		return (Group) this.groups.get(paramInt);
	}

	/**
	 * Null or empty input is ignored and sends no change notification.
	 */
	public void addGroups(List newGroups) {
		if ((newGroups == null) || (newGroups.isEmpty()))
			return;
		this.groups.addAll(newGroups);
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input clears the list. Otherwise the caller's list object is kept as is, so
	 * later addGroups calls append to it.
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
	public Object getItem(int paramInt) {
		return getGroup(paramInt);
	}

	/**
	 * The position doubles as the id, so ids are not stable across list changes.
	 */
	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		GroupCardViewHolder localViewHolder;
		// Only new rows are inflated. Recycled rows get their holder back from the tag.
		if (paramView == null) {
			localViewHolder = new GroupCardViewHolder(this);
			paramView = this.inflater.inflate(R.layout.college_group_card_item, null);
			localViewHolder.image = ((ImageView) paramView.findViewById(R.id.item_logo));
			localViewHolder.name = ((TextView) paramView.findViewById(R.id.title));
			localViewHolder.description = ((TextView) paramView.findViewById(R.id.detail));
			localViewHolder.detail = ((TextView) paramView.findViewById(R.id.create_time));
			localViewHolder.statusLabel = ((TextView) paramView.findViewById(R.id.manage_leave_authing));
			paramView.setTag(localViewHolder);
		} else {
			localViewHolder = (GroupCardViewHolder) paramView.getTag();
		}
		Group localGroup = getGroup(paramInt);
		// Every field is set on each bind so nothing shows through from a recycled row's last
		// group.
		localViewHolder.name.setText(localGroup.name);
		localViewHolder.description.setText(localGroup.intro);
		localViewHolder.detail.setText(localGroup.summary);
		// The label is always the same string resource, whatever the group.
		localViewHolder.statusLabel.setText(R.string.group_status_auditing);
		this.imageLoader.displayImage(localGroup.imageUrl, localViewHolder.image, this.displayOptions);
		return paramView;
	}
}
