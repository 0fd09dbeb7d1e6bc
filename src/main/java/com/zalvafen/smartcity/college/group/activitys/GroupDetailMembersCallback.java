/*
 * Fills the group detail header with up to five member avatars from a loaded user list. On result
 * 1 it hides the header title and stores the list in memberList, which the five member click
 * listeners read by index. It then shows as many avatar views as there are users, up to five, tags
 * each with its user's id and loads each non-blank avatar URL. Any other result turns the header
 * title into a retry prompt handled by the activity's own onClick.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.R;

import java.util.List;

final class GroupDetailMembersCallback extends ListLoadCallback {
	final GroupDetailActivity activity;
	
	GroupDetailMembersCallback(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoaded(List users, int result) {
		switch (result) {
		case 1:
			activity.headerTitleView.setVisibility(View.GONE);
			// Assigned before the empty check, so a null or empty result still replaces any
			// earlier list and makes every member click listener do nothing.
			activity.memberList = users;
			if ((users == null) || (users.isEmpty())) {
				return;
			}
			
			// Each size branch shows exactly that many views and returns. Views beyond the count
			// are not touched here, so they keep whatever visibility they had before.
			if (users.size() == 1){
				activity.topImageOne.setVisibility(View.VISIBLE);
				// Slot one maps to users.get(0), the same element FirstMemberClickListener reads
				// from memberList; the tag holds that user's id as an Integer.
				activity.topImageOne.setTag(Integer.valueOf(((User) users.get(0)).id));
				// An avatar is requested only when the URL is non-null and has non-whitespace
				// characters. For a blank URL such as "  " the view keeps its current image.
				if ((((User) users.get(0)).avatarUrl != null) && (((User) users.get(0)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(0)).avatarUrl, activity.topImageOne, activity.displayOptions);
				}
				return;
			}
			
			// Two users fill slots one and two, in list order.
			if (users.size() == 2){
				activity.topImageOne.setVisibility(View.VISIBLE);
				activity.topImageTwo.setVisibility(View.VISIBLE);
				activity.topImageOne.setTag(Integer.valueOf(((User) users.get(0)).id));
				activity.topImageTwo.setTag(Integer.valueOf(((User) users.get(1)).id));
				if ((((User) users.get(0)).avatarUrl != null) && (((User) users.get(0)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(0)).avatarUrl, activity.topImageOne, activity.displayOptions);
				}
				if ((((User) users.get(1)).avatarUrl != null) && (((User) users.get(1)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(1)).avatarUrl, activity.topImageTwo, activity.displayOptions);
				}
				return;
			}
			
			// Three users fill slots one to three, in list order.
			if (users.size() == 3){
				activity.topImageOne.setVisibility(View.VISIBLE);
				activity.topImageTwo.setVisibility(View.VISIBLE);
				activity.topImageThree.setVisibility(View.VISIBLE);
				activity.topImageOne.setTag(Integer.valueOf(((User) users.get(0)).id));
				activity.topImageTwo.setTag(Integer.valueOf(((User) users.get(1)).id));
				activity.topImageThree.setTag(Integer.valueOf(((User) users.get(2)).id));
				if ((((User) users.get(0)).avatarUrl != null) && (((User) users.get(0)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(0)).avatarUrl, activity.topImageOne, activity.displayOptions);
				}
				if ((((User) users.get(1)).avatarUrl != null) && (((User) users.get(1)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(1)).avatarUrl, activity.topImageTwo, activity.displayOptions);
				}
				if ((((User) users.get(2)).avatarUrl != null) && (((User) users.get(2)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(2)).avatarUrl, activity.topImageThree, activity.displayOptions);
				}
				return;
			}
			
			if (users.size() == 4){
				activity.topImageOne.setVisibility(View.VISIBLE);
				activity.topImageTwo.setVisibility(View.VISIBLE);
				activity.topImageThree.setVisibility(View.VISIBLE);
				activity.topImageFour.setVisibility(View.VISIBLE);
				activity.topImageOne.setTag(Integer.valueOf(((User) users.get(0)).id));
				activity.topImageTwo.setTag(Integer.valueOf(((User) users.get(1)).id));
				activity.topImageThree.setTag(Integer.valueOf(((User) users.get(2)).id));
				activity.topImageFour.setTag(Integer.valueOf(((User) users.get(3)).id));
				if ((((User) users.get(0)).avatarUrl != null) && (((User) users.get(0)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(0)).avatarUrl, activity.topImageOne,activity.displayOptions);
				}
				if ((((User) users.get(1)).avatarUrl != null) && (((User) users.get(1)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(1)).avatarUrl, activity.topImageTwo, activity.displayOptions);
				}
				if ((((User) users.get(2)).avatarUrl != null) && (((User) users.get(2)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(2)).avatarUrl, activity.topImageThree, activity.displayOptions);
				}
				if ((((User) users.get(3)).avatarUrl != null) && (((User) users.get(3)).avatarUrl.trim().length() > 0)) {
					activity.imageLoader.displayImage(((User) users.get(3)).avatarUrl, activity.topImageFour, activity.displayOptions);
				}
				return;
			}
			
			// Five or more users reach this point and only the first five get a slot. With 8
			// users, items 0 to 4 fill the slots while items 5 to 7 remain only in memberList.
			activity.topImageOne.setVisibility(View.VISIBLE);
			activity.topImageTwo.setVisibility(View.VISIBLE);
			activity.topImageThree.setVisibility(View.VISIBLE);
			activity.topImageFour.setVisibility(View.VISIBLE);
			activity.topImageFive.setVisibility(View.VISIBLE);
			activity.topImageOne.setTag(Integer.valueOf(((User) users.get(0)).id));
			activity.topImageTwo.setTag(Integer.valueOf(((User) users.get(1)).id));
			activity.topImageThree.setTag(Integer.valueOf(((User) users.get(2)).id));
			activity.topImageFour.setTag(Integer.valueOf(((User) users.get(3)).id));
			activity.topImageFive.setTag(Integer.valueOf(((User) users.get(4)).id));
			if ((((User) users.get(0)).avatarUrl != null) && (((User) users.get(0)).avatarUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((User) users.get(0)).avatarUrl, activity.topImageOne, activity.displayOptions);
			}
			if ((((User) users.get(1)).avatarUrl != null) && (((User) users.get(1)).avatarUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((User) users.get(1)).avatarUrl, activity.topImageTwo, activity.displayOptions);
			}
			if ((((User) users.get(2)).avatarUrl != null) && (((User) users.get(2)).avatarUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((User) users.get(2)).avatarUrl, activity.topImageThree, activity.displayOptions);
			}
			if ((((User) users.get(3)).avatarUrl != null) && (((User) users.get(3)).avatarUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((User) users.get(3)).avatarUrl, activity.topImageFour, activity.displayOptions);
			}
			if ((((User) users.get(4)).avatarUrl != null) && (((User) users.get(4)).avatarUrl.trim().length() > 0)) {
				activity.imageLoader.displayImage(((User) users.get(4)).avatarUrl, activity.topImageFive, activity.displayOptions);
			}
			return;
		default:
			// On failure memberList is left unchanged and the title becomes a retry prompt.
			activity.headerTitleView.setText(R.string.load_failed_click_retry);
			// The activity is the click listener, so the retry tap goes to GroupDetailActivity's
			// onClick.
			activity.headerTitleView.setOnClickListener(activity);
			break;
		}
	}
}
