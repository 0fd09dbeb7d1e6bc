/*
 * Binds groups to rows that show a logo, name, member count and summary, and keeps the list in
 * step with changes to single groups. Bulk loads add to or replace the list, while addGroup,
 * updateGroup and removeGroup change one entry, matched by id where needed, and redraw. Rows reuse
 * their views through a GroupViewHolder kept in the view's tag, and logos load through the shared
 * ImageLoader.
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

public class GroupListAdapter extends BaseAdapter {
	protected Context context;
	private List groups;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public GroupListAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		this.imageLoader = ImageLoader.getInstance();
		// Same placeholder, rounding and caching as the card adapter. resetViewBeforeLoading also
		// clears a recycled row's old logo before the new one arrives.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.college_default_round_thumbnail).showImageForEmptyUri(R.drawable.college_default_round_thumbnail).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5)).cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
		this.groups = new ArrayList();
	}

	/**
	 * There is no bounds check, so position must lie between 0 and getCount() - 1.
	 */
	public Group getGroup(int position) {
		return (Group) this.groups.get(position);
	}

	public void addGroups(List newGroups) {
		if ((newGroups == null) || (newGroups.isEmpty()))
			return;
		this.groups.addAll(newGroups);
		notifyDataSetChanged();
	}

	/**
	 * Null or empty input clears the list. Otherwise the given list object becomes the adapter's
	 * own list, so addGroup and removeGroup change it in place.
	 */
	public void setGroups(List newGroups) {
		if ((newGroups == null) || (newGroups.isEmpty()))
			this.groups.clear();
		else
			this.groups = newGroups;
		notifyDataSetChanged();
	}

	/**
	 * A new group goes to the top of the list.
	 */
	public void addGroup(Group group) {
		if (group == null)
			return;
		this.groups.add(0, group);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the group with the same id; a group not in the list is ignored.
	 */
	public void updateGroup(Group group) {
		// Only the first entry with a matching id is replaced. A null group does nothing, because
		// the loop condition fails at once.
		for (int i = 0; group != null && i < this.groups.size(); i++) {
			if (getGroup(i).id == group.id) {
				this.groups.set(i, group);
				notifyDataSetChanged();
				return;
			}
		}
	}

	public void removeGroup(Group group) {
		// Removes only the first entry whose id matches. A null group or an unknown id leaves both
		// the list and the display untouched.
		for (int i = 0; group != null && i < this.groups.size(); i++) {
			if (getGroup(i).id == group.id) {
				this.groups.remove(i);
				notifyDataSetChanged();
				return;
			}
		}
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
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder(this);
			convertView = this.inflater.inflate(R.layout.college_group_list_item, null);
			holder.image = ((ImageView) convertView.findViewById(R.id.item_logo));
			holder.name = ((TextView) convertView.findViewById(R.id.title));
			holder.count = ((TextView) convertView.findViewById(R.id.member_count));
			holder.description = ((TextView) convertView.findViewById(R.id.create_time));
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		Group group = getGroup(position);
		holder.name.setText(group.name);
		// Adding an empty string turns the count into a String, so setText never takes the int
		// overload, which would read the value as a resource id.
		holder.count.setText(group.memberCount + "");
		holder.description.setText(group.summary);
		this.imageLoader.displayImage(group.imageUrl, holder.image, this.displayOptions);
		return convertView;
	}
}
