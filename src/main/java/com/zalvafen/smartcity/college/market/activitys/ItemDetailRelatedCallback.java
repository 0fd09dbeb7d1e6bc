/*
 * Shows up to three related items as thumbnails on the detail screen. Each image view is tagged
 * with its item's id and gets its picture through the activity's image loader. On success the
 * action button is hidden; on failure it becomes a retry prompt whose clicks go to the activity
 * itself.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

import java.util.List;

final class ItemDetailRelatedCallback extends ResultCallback {

	final ItemDetailActivity activity;

	ItemDetailRelatedCallback(ItemDetailActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onListResult(List itemList, int code) {
		switch (code) {
		case 1:
			// The action button is hidden for every successful result, including an empty one, in
			// which case no thumbnail view is touched.
			activity.actionButton.setVisibility(View.GONE);
			if (itemList != null && !itemList.isEmpty()) {
				// The branch is chosen by list size: 1 fills relatedImage1, 2 fills the first two,
				// and any size of 3 or more fills all three while ignoring items past index 2. For
				// example, a list of 5 shows items 0, 1 and 2.
				if (itemList.size() == 1) {
					activity.relatedImage1.setVisibility(View.VISIBLE);
					// The tag holds the item id boxed as an Integer, which can later be read back
					// from the view with getTag.
					activity.relatedImage1.setTag(Integer.valueOf(((Item) itemList
							.get(0)).id));
					// A picture is fetched only for a non-blank URL. Otherwise the view is still
					// made visible and tagged but gets no new image.
					if (((Item) itemList.get(0)).imageUrl != null
							&& ((Item) itemList.get(0)).imageUrl.trim().length() > 0) {
						activity.imageLoader.displayImage(((Item) itemList.get(0)).imageUrl,
								activity.relatedImage1, activity.displayOptions);
					}
				} else if (itemList.size() == 2) {
					activity.relatedImage1.setVisibility(View.VISIBLE);
					activity.relatedImage2.setVisibility(View.VISIBLE);
					activity.relatedImage1.setTag(Integer.valueOf(((Item) itemList
							.get(0)).id));
					activity.relatedImage2.setTag(Integer.valueOf(((Item) itemList
							.get(1)).id));
					if (((Item) itemList.get(0)).imageUrl != null
							&& ((Item) itemList.get(0)).imageUrl.trim().length() > 0) {
						activity.imageLoader.displayImage(((Item) itemList.get(0)).imageUrl,
								activity.relatedImage1, activity.displayOptions);
					}
					if (((Item) itemList.get(1)).imageUrl != null
							&& ((Item) itemList.get(1)).imageUrl.trim().length() > 0) {
						activity.imageLoader.displayImage(((Item) itemList.get(1)).imageUrl,
								activity.relatedImage2, activity.displayOptions);
					}
				} else {
					// From here each of the three views is handled in the same way as the first
					// view in the single-item branch.
					activity.relatedImage1.setVisibility(View.VISIBLE);
					activity.relatedImage2.setVisibility(View.VISIBLE);
					activity.relatedImage3.setVisibility(View.VISIBLE);
					activity.relatedImage1.setTag(Integer.valueOf(((Item) itemList
							.get(0)).id));
					activity.relatedImage2.setTag(Integer.valueOf(((Item) itemList
							.get(1)).id));
					activity.relatedImage3.setTag(Integer.valueOf(((Item) itemList
							.get(2)).id));
					if (((Item) itemList.get(0)).imageUrl != null
							&& ((Item) itemList.get(0)).imageUrl.trim().length() > 0) {
						activity.imageLoader.displayImage(((Item) itemList.get(0)).imageUrl,
								activity.relatedImage1, activity.displayOptions);
					}
					if (((Item) itemList.get(1)).imageUrl != null
							&& ((Item) itemList.get(1)).imageUrl.trim().length() > 0) {
						activity.imageLoader.displayImage(((Item) itemList.get(1)).imageUrl,
								activity.relatedImage2, activity.displayOptions);
					}
					if (((Item) itemList.get(2)).imageUrl != null
							&& ((Item) itemList.get(2)).imageUrl.trim().length() > 0) {
						activity.imageLoader.displayImage(((Item) itemList.get(2)).imageUrl,
								activity.relatedImage3, activity.displayOptions);
					}
				}
			}
			break;
		default:
			activity.actionButton.setText(R.string.load_failed_click_retry);
			// Passing the activity here requires ItemDetailActivity to implement
			// View.OnClickListener; the retry click is handled there.
			activity.actionButton.setOnClickListener(activity);
			break;
		}
	}
}
