/*
 * Fills ItemDetailActivity with a loaded item: it stores the item, starts the owner avatar
 * download, sets the text views and shows optional sections. It then reveals the content and
 * starts two follow-up loads. A failed load only hides the spinner and shows the retry view.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.util.DateUtils;

final class ItemDetailLoadCallback extends ResultCallback {

	final ItemDetailActivity activity;

	ItemDetailLoadCallback(ItemDetailActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onItemResult(Item i, int code) {
		activity.loadingView.setVisibility(View.GONE);
		switch (code) {
		case 1:
			activity.item = i;
			// The chat button is made visible for a logged-out visitor or for a user whose id
			// differs from the owner's id.
			if (!activity.session.isLoggedIn() || activity.item.owner.id != activity.session.getUserId()) {
				activity.chatButton.setVisibility(View.VISIBLE);
			}
			// The avatar task starts only for a non-blank URL. A null or whitespace-only URL
			// starts no task.
			if (activity.item.owner.avatarUrl != null && activity.item.owner.avatarUrl.trim().length() > 0) {
				activity.photoTask = new ImageFetchTask(activity,
						activity.item.owner.avatarUrl);
				activity.photoTask.execute();
			}
			// The views are filled from fields that differ from their names: timeText gets the
			// title, statusText the formatted time, and ownerNameText the description.
			activity.sellerText.setText(activity.item.owner.name);
			activity.timeText.setText(activity.item.title);
			activity.priceText.setText(activity.item.price);
			activity.statusText.setText(DateUtils.formatTime(
					"yyyy-MM-dd HH:mm", activity.item.time));
			activity.ownerNameText.setText(activity.item.description);
			// The owner layout is shown only for item type 1.
			if (activity.item.type == 1) {
				activity.ownerLayout.setVisibility(View.VISIBLE);
			}
			// titleText is shown only when there are at least two image URLs; zero or one URL
			// leaves it as it was.
			if (activity.item.imageUrls != null && activity.item.imageUrls.length > 1) {
				activity.titleText.setVisibility(View.VISIBLE);
			}
			activity.mainImage.setImages(activity.item.images);
			activity.trackEvent("market", activity.itemId, i.title);
			activity.contentView.setVisibility(View.VISIBLE);
			// The related items and the second list load start only on success, so a failed detail
			// load triggers neither.
			activity.loadRelatedItems();
			activity.loadItems(2, activity.itemId, 0L);
			break;
		default:
			activity.retryView.setVisibility(View.VISIBLE);
			break;
		}
	}

}
