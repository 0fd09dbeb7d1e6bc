/*
 * Backs a list of activity search results. Callers fill or replace a raw List of Activities
 * objects through addActivities or setActivities. getView then inflates one row per entry and
 * reuses rows through an ActivityViewHolder stored in the view tag. Each row shows the title, the
 * content, the time formatted as a yyyy-MM-dd date, and an image that the shared ImageLoader loads
 * asynchronously with rounded corners.
 */
package com.zalvafen.smartcity.college.adapter;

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
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesAdapter extends BaseAdapter {

    protected Context context;

    private LayoutInflater inflater;

    private DisplayImageOptions displayOptions;

    private ImageLoader imageLoader;

    /**
     * Raw list whose elements are cast to Activities on read. setActivities replaces it and
     * addActivities appends to it.
     */
    private List activities;

    public ActivitiesAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        // Rows show event_default while loading or when the URL is empty, round corners by 5 and
        // cache in memory and on disk. They clear the view before each load, so a recycled row
        // does not keep the previous image.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.event_default).showImageForEmptyUri(R.drawable.event_default).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5))
                .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();

        activities = new ArrayList();
    }

    public Activities getActivity(int position) {
        return (Activities) activities.get(position);
    }

    /**
     * A null or empty list is ignored and sends no refresh.
     */
    public void addActivities(List list) {
        if (list != null && !list.isEmpty()) {
            activities.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 覆盖活动列表
     * 
     * @param activities
     */
    public void setActivities(List activities) {
        // A non-empty list replaces the field by reference, so later changes to the caller's list
        // show up here. A null or empty one clears the current list instead; for example,
        // setActivities(null) leaves getCount at 0.
        if (activities != null && !activities.isEmpty()) {
            this.activities = activities;
        } else {
            this.activities.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return getActivity(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, not stable item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ActivityViewHolder(this);
            convertView = inflater.inflate(R.layout.activity_search_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }

        Activities activity = getActivity(position);
        holder.title.setText(activity.title);
        holder.description.setText(activity.content);
        holder.date.setText(DateUtils.formatTime("yyyy-MM-dd", activity.time));
        // Loading is asynchronous. Because resetViewBeforeLoading is set, the placeholder shows
        // until the new image arrives.
        imageLoader.displayImage(activity.imageUrl, holder.image, displayOptions);

        return convertView;
    }

}
