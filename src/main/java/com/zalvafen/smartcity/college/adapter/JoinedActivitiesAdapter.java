/*
 * Backs the list of activities the user has joined, each row with a quit button. A tap on the
 * button goes to QuitClickListener, which shows a confirmation dialog. ConfirmQuitListener then
 * marks the activity, sets quitting and runs an ActivityStatusTask. QuitResultCallback removes the
 * activity on success or resets its status on failure, and then clears quitting. The
 * package-private fields are the state these helpers share, and only one quit runs at a time.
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
import com.zalvafen.smartcity.college.task.ActivityStatusTask;
import com.zalvafen.smartcity.college.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinedActivitiesAdapter extends BaseAdapter {

	protected Context context;
	
	private LayoutInflater inflater;
	
	private DisplayImageOptions displayOptions;
	
	private ImageLoader imageLoader;

	private QuitClickListener quitClickListener;
	
	List activities;
	
	/**
	 * True while a quit task runs. Meanwhile QuitClickListener shows a tip instead of a dialog.
	 */
	boolean quitting = false;

	/**
	 * Activity being quit. On success QuitResultCallback removes this exact object from
	 * activities.
	 */
	Activities selectedActivity;

	ActivityStatusTask quitTask;
	
	QuitResultCallback quitCallback;

	public JoinedActivitiesAdapter(Context context){
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		quitClickListener = new QuitClickListener(this);
		quitCallback = new QuitResultCallback(this);
		
		imageLoader = ImageLoader.getInstance();
		// Rows show event_default while loading or for an empty URL, cache in memory and on disk,
		// honour EXIF orientation and round corners by 5.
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
		JoinedViewHolder holder;
		if (convertView == null) {
			holder = new JoinedViewHolder(this);
			convertView = inflater.inflate(R.layout.activity_manage_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.description = (TextView) convertView.findViewById(R.id.description);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.quitButton = (TextView) convertView.findViewById(R.id.action_button);
			convertView.setTag(holder);
		} else {
			holder = (JoinedViewHolder) convertView.getTag();
		}
		// The tag is reset on each bind so that the click handler reads this row's position even
		// when the view is recycled.
		holder.quitButton.setTag(position);

		Activities activity = getActivity(position);
		// ConfirmQuitListener sets status 10 while the quit runs. In that case the button shows
		// the handling label and has no listener. Otherwise it offers quit and routes to the
		// shared QuitClickListener.
		if(activity.status == 10){
		    holder.quitButton.setText(R.string.handling);
		    holder.quitButton.setOnClickListener(null);
		}else{
		    holder.quitButton.setText(R.string.throw_or_quit);
		    holder.quitButton.setOnClickListener(quitClickListener);
		}
		
		holder.title.setText(activity.title);
		holder.description.setText(activity.content);
		holder.date.setText(DateUtils.formatTime("yyyy-MM-dd", activity.time));
		imageLoader.displayImage(activity.imageUrl, holder.image, displayOptions);

		return convertView;
	}
   
}
