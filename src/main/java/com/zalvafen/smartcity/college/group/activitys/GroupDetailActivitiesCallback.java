/*
 * Shows up to three activity thumbnails on the group detail screen. On result 1 it hides the
 * section title, hides the whole section when the list is null or empty, and otherwise shows the
 * more-activities view plus one, two or three image views. Each image view is tagged with its
 * activity's id and loads that activity's image. Any other result turns the title into a retry
 * prompt whose clicks go to the activity itself.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.R;

import java.util.List;

final class GroupDetailActivitiesCallback extends ActionResultCallback {
	final GroupDetailActivity activity;
	
	GroupDetailActivitiesCallback(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onActivitiesLoaded(List activities, int result) {
		switch (result) {
		case 1:
			activity.activityTitleView.setVisibility(View.GONE);
			// A null or empty list hides the whole section, leaving neither title nor images.
			if ((activities == null) || (activities.isEmpty())) {
				activity.activitySection.setVisibility(View.GONE);
				return;
			}
			
			// Lists longer than three still show only the first three: a list of 5 takes the final
			// branch and uses items 0 to 2.
			activity.moreActivitiesView.setVisibility(View.VISIBLE);

			if(activities.size() == 1){
				activity.activityImageOne.setVisibility(View.VISIBLE);
				// The tag holds the activity id boxed as an Integer. The image is requested only
				// when the URL has non-whitespace characters, so a blank URL leaves the view's
				// current image.
				activity.activityImageOne.setTag(Integer.valueOf(((Activities) activities.get(0)).id));
				if ((((Activities) activities.get(0)).imageUrl != null) && (((Activities) activities.get(0)).imageUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((Activities) activities.get(0)).imageUrl, activity.activityImageOne, activity.displayOptions);
				}
				return;
			}
			
			if(activities.size() == 2){
				activity.activityImageOne.setVisibility(View.VISIBLE);
				activity.activityImageTwo.setVisibility(View.VISIBLE);
				activity.activityImageOne.setTag(Integer.valueOf(((Activities) activities.get(0)).id));
				activity.activityImageTwo.setTag(Integer.valueOf(((Activities) activities.get(1)).id));
				if ((((Activities) activities.get(0)).imageUrl != null) && (((Activities) activities.get(0)).imageUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((Activities) activities.get(0)).imageUrl, activity.activityImageOne, activity.displayOptions);
				}
				if ((((Activities) activities.get(1)).imageUrl != null) && (((Activities) activities.get(1)).imageUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((Activities) activities.get(1)).imageUrl, activity.activityImageTwo, activity.displayOptions);
				}
				return;
			}
			
			// Three or more items reach this point.
			activity.activityImageOne.setVisibility(View.VISIBLE);
			activity.activityImageTwo.setVisibility(View.VISIBLE);
			activity.activityImageThree.setVisibility(View.VISIBLE);
			activity.activityImageOne.setTag(Integer.valueOf(((Activities) activities.get(0)).id));
			activity.activityImageTwo.setTag(Integer.valueOf(((Activities) activities.get(1)).id));
			activity.activityImageThree.setTag(Integer.valueOf(((Activities) activities.get(2)).id));
			
			if ((((Activities) activities.get(0)).imageUrl != null) && (((Activities) activities.get(0)).imageUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((Activities) activities.get(0)).imageUrl, activity.activityImageOne, activity.displayOptions);
			}
			if ((((Activities) activities.get(1)).imageUrl != null) && (((Activities) activities.get(1)).imageUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((Activities) activities.get(1)).imageUrl, activity.activityImageTwo, activity.displayOptions);
			}
			if ((((Activities) activities.get(2)).imageUrl != null) && (((Activities) activities.get(2)).imageUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((Activities) activities.get(2)).imageUrl, activity.activityImageThree, activity.displayOptions);
			}
			return;
		default:
			activity.activityTitleView.setText(R.string.load_failed_click_retry);
			// The activity is the click listener, so a tap on the title goes to
			// GroupDetailActivity's onClick.
			activity.activityTitleView.setOnClickListener(activity);
			break;
		}
	}
}
