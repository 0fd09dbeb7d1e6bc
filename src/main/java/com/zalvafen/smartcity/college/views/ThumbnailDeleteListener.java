/*
 * Keeps the item's thumbnail consistent while edit images are deleted. canStartDelete locks the
 * view and allows a server delete only when no thumbnail is set or the target is the thumbnail
 * itself. pickReplacement chooses another path, and onThumbnailSpecified makes that path current
 * once the server accepts it. onDeleteFinished and onDeleteFailed unlock the view again.
 */
package com.zalvafen.smartcity.college.views;

import android.widget.ImageView;

import com.zalvafen.smartcity.college.util.NoopUtils;

final class ThumbnailDeleteListener implements ImageDeleteListener {
    final ItemEditPicUploadView owner ;

    /**
     * Holds the replacement chosen by pickReplacement, which onThumbnailSpecified later reads back
     * as the new thumbnail.
     */
    private String thumbnailPath;
    private boolean deleting;

    ThumbnailDeleteListener(ItemEditPicUploadView owner) {
        this.owner = owner ;
        this.deleting = false;
    }

	@Override
	public void onThumbnailSpecified() {
		owner.hasThumbnail = true;
		// This flag keeps the next onDeleteFinished from clearing hasThumbnail, which then resets
		// it.
		deleting = true;
		// The old thumbnail's path is removed from imagePaths before the replacement takes its
		// place.
		owner.imagePaths.remove(owner.thumbnailPath);
		owner.thumbnailPath = thumbnailPath;
		// Builds the thumbnail path by inserting _200x200 before the extension, so a/b.jpg becomes
		// a/b_200x200.jpg. A path with no dot, or with only a leading one, sets thumbPath to null.
		int index = thumbnailPath.lastIndexOf(".");
		if (index > 0) {
			owner.item.thumbPath = new StringBuilder(thumbnailPath.substring(0, index)).append("_200x200").append(thumbnailPath.substring(index)).toString();
			NoopUtils.ignore("ItemEdit thumbnail Specify success,Path is " + owner.item.thumbPath);
		} else{
			owner.item.thumbPath = null;
		}	
	}
	
	@Override
	public boolean canStartDelete(String path) {
		owner.readOnly = true;
		// Returning false makes the confirm handler skip the replacement and send the delete
		// directly.
		if (owner.hasThumbnail && !path.equals(owner.thumbnailPath)) {
			return false;
		}else{
			NoopUtils.ignore("ItemEdit onStartDelete hasThumbnail :" + owner.thumbnailPath);
			return true;
		}
	}
	
	@Override
	public String pickReplacement(String path) {
		String newThumbnail = null;
		if (!owner.imagePaths.isEmpty()) {
			// Takes the first path in iteration order that differs from the deleted one. The
			// result is null when imagePaths is empty or holds only that path.
			for (String ImgPath : owner.imagePaths) {
				if (!path.equals(ImgPath)) {
					newThumbnail = ImgPath;
					NoopUtils.ignore("ItemEdit newThumbnail Path is " + newThumbnail);
					thumbnailPath = newThumbnail;
					break;
				}
			}
		}
		return newThumbnail;		
	}
	
	@Override
	public void onDeleteFailed(String path) {
		owner.readOnly = false;
	}
	
	@Override
	public void onDeleteFinished(boolean serverDeleted, String path, ImageView targetView) {
		// Stops any pending image load into the slot's view, since the slot is about to be
		// cleared.
		owner.imageLoader.cancelDisplayTask(targetView);
		// hasThumbnail is cleared only for a server delete with no thumbnail swap during it.
		if (!deleting) {
			if (serverDeleted)
				owner.hasThumbnail = false;
		}
		deleting = false;
		owner.imagePaths.remove(path);
		owner.readOnly = false;
	}
}
