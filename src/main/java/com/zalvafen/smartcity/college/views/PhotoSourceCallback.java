/*
 * Turns the option chosen in the picker dialog into a PhotoEditorActivity launch. The option is
 * passed as _photo_way, and the result is tagged with the slot's requestCode. The layout's context
 * must be an Activity for the cast to succeed.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;
import android.content.Intent;

import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;
import com.zalvafen.smartcity.college.widgets.ChoiceListener;

final class PhotoSourceCallback implements ChoiceListener {
    final EditPicUploadLayout owner ;

    PhotoSourceCallback(EditPicUploadLayout owner) {
        this.owner = owner ;
    }

	@Override
	public void onChoice(int option) {
		owner.pickerDialog.dismiss();
		Intent intent = new Intent(owner.context, PhotoEditorActivity.class);
		intent.putExtra("_photo_way", option);
		((Activity) owner.context).startActivityForResult(intent, owner.requestCode);
	}
}
