/*
 * Backs the list of activities the user manages. Each row shows the activity's image, title,
 * content and date. Its manage button becomes, through ManageItemClickListener, a launch of
 * ActivitiesManageActivity for that activity. A status marker is visible when
 * PersonalcenterService reports a pending status for the activity id. Callers fill the list with
 * addActivities or setActivities and can swap one entry in place with updateActivity.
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
import com.zalvafen.smartcity.college.services.PersonalcenterService;
import com.zalvafen.smartcity.college.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageActivitiesAdapter extends BaseAdapter {

    protected Context context;
    private LayoutInflater inflater;
    
    private ManageItemClickListener itemClickListener;
    
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader; 

    private List activities;

    public ManageActivitiesAdapter(Context context){
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // One listener serves all rows; it finds the activity from the position stored in the
        // button tag.
        itemClickListener = new ManageItemClickListener(this);
        
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.event_default)
        .showImageForEmptyUri(R.drawable.event_default)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5))
        .build();
        
        activities = new ArrayList();
    }
    
    public Activities getActivity(int position){
        return (Activities) activities.get(position);
    }

    /**
     * Finds the entry with indexOf, which compares by Activities.equals, and replaces it at the
     * same index so the row keeps its place. For example, with three activities and a match at
     * index 1, the old object is removed and the new one is inserted back at 1. A null argument or
     * one that is not found changes nothing and sends no refresh.
     */
    public void updateActivity(Activities activity) {
        if(activity != null){
            int index = activities.indexOf(activity);
            if(index >= 0){
                activities.remove(index);
                activities.add(index, activity);
                notifyDataSetChanged();
            }
        }
    }
    
    
    /**
     * A null or empty list is ignored and sends no refresh.
     */
    public void addActivities(List list){
        if(list != null && !list.isEmpty()){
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
        // A non-empty list replaces the field by reference; a null or empty one clears the current
        // list instead.
        if (activities != null && !activities.isEmpty()) {
            this.activities = activities;
        }else{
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManageViewHolder holder;
        if (convertView == null) {
            holder = new ManageViewHolder(this);
            convertView = inflater.inflate(R.layout.activity_manage_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.actionButton = (TextView) convertView.findViewById(R.id.action_button);
            // The listener is attached once, when the row is created. The tag set below tells it
            // which position the row currently shows.
            holder.actionButton.setOnClickListener(itemClickListener);
            holder.statusView = convertView.findViewById(R.id.status_view);
            convertView.setTag(holder);
        } else {
            holder = (ManageViewHolder) convertView.getTag();
        }
        // Tag and label are set on every bind because a recycled row may have shown another
        // position.
        holder.actionButton.setTag(position);
        holder.actionButton.setText(R.string.activity_manage);

        Activities activity = getActivity(position);
        // Checked on every bind, so a notifyDataSetChanged after the pending status changes
        // updates the marker. INVISIBLE keeps the marker's space in the layout.
        if(PersonalcenterService.hasPendingStatus(activity.id)){
            holder.statusView.setVisibility(View.VISIBLE);
        }else{
            holder.statusView.setVisibility(View.INVISIBLE);
        }
        
        holder.title.setText(activity.title);
        holder.description.setText(activity.content);
        holder.date.setText(DateUtils.formatTime("yyyy-MM-dd", activity.time));
        imageLoader.displayImage(activity.imageUrl, holder.image, displayOptions);

        return convertView;
    }
    
    
    
}
