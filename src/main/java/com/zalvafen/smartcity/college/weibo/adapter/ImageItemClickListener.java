/*
 * Toggles the selection of one image cell in SelectableImageAdapter. It updates the item's flag,
 * the cell's look, the adapter's count and the selected map, then reports the new count to the
 * listener. The limit counts paths already in SelectedPhotos.paths plus this grid's selections.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.weibo.model.ImageInfo;
import com.zalvafen.smartcity.utils.SelectedPhotos;

class ImageItemClickListener implements View.OnClickListener {
	
	final SelectableImageAdapter adapter;
	private final int position;
	private final ImageInfo item;
	private final ImageGridViewHolder holder;
	
	ImageItemClickListener(SelectableImageAdapter adapter, int position, ImageInfo item, ImageGridViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}
	
	public void onClick(View view) {
		
		// The path is read from the adapter's list at the captured position; it is the key in the
		// selected map.
		final String path = ((ImageInfo) adapter.items.get(this.position)).imagePath;
		// at most 9 images may be selected in total
		if (SelectedPhotos.paths.size() + adapter.selectedCount < 9) {
			// Below the limit, any tap flips the state. For example, with 5 stored paths and 3
			// selected, the sum is 8, so a ninth image can still be picked.
			this.item.isSelected = !this.item.isSelected;
			if (this.item.isSelected) {
				this.holder.check.setImageResource(R.drawable.ic_z_select);
				this.holder.label.setBackgroundResource(R.drawable.select_market_bg);
				adapter.selectedCount++;
				if (adapter.listener != null) {
					adapter.listener.onSelectCountChanged(adapter.selectedCount);
				}
				// The path is used as both key and value, so selecting the same path twice keeps
				// one entry.
				adapter.selected.put(path, path);
			} else if (!this.item.isSelected) {
				this.holder.check.setImageResource(-1);
				this.holder.label.setBackgroundColor(0);
				adapter.selectedCount--;
				if (adapter.listener != null) {
					adapter.listener.onSelectCountChanged(adapter.selectedCount);
				}
				adapter.selected.remove(path);
			}
		} else if (SelectedPhotos.paths.size() + adapter.selectedCount >= 9) {
			if (this.item.isSelected) {
				// This branch runs only when the item is selected, so the expression sets the flag
				// to false.
				this.item.isSelected = !this.item.isSelected ? true : false;
				this.holder.check.setImageResource(-1);
				this.holder.label.setBackgroundColor(0);
				adapter.selectedCount--;
				if (adapter.listener != null) {
					adapter.listener.onSelectCountChanged(adapter.selectedCount);
				}
				adapter.selected.remove(path);
			} else {
				// Message what 0 goes to the handler passed into the adapter, which decides how to
				// tell the user.
				Message m = Message.obtain(adapter.handler, 0);
				m.sendToTarget();
			}
		}
	}
}
