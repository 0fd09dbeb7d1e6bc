/*
 * Handles a pick in the photo-source chooser: it closes the chooser and starts PhotoEditorActivity
 * for a result, passing the choice as "_photo_way" and the slot's requestCode. owner.context must
 * be an Activity, or the cast throws.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;
import android.content.Intent;

import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;
import com.zalvafen.smartcity.college.widgets.ChoiceListener;

class PhotoWayListener2 implements ChoiceListener {
	final UploadImageView owner;

	PhotoWayListener2(UploadImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onChoice(int photoWay) {
		owner.chooseDialog.dismiss();

		Intent launchIntent = new Intent(owner.context,
				PhotoEditorActivity.class);
		launchIntent.putExtra("_photo_way", photoWay);
		((Activity) owner.context).startActivityForResult(launchIntent,
				owner.requestCode);
	}
}
