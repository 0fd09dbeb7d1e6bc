/*
 * Takes the option chosen in a PublishPicUploadLayout's picker dialog, closes the dialog and opens
 * PhotoEditorActivity for a result.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;
import android.content.Intent;

import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;
import com.zalvafen.smartcity.college.widgets.ChoiceListener;

class PhotoWayListener implements
        ChoiceListener {

    final PublishPicUploadLayout owner;

    PhotoWayListener(PublishPicUploadLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onChoice(int which) {
        owner.pickerDialog
                .dismiss();
        Intent intent = new Intent(owner.context,
                PhotoEditorActivity.class);
        // The option index travels as _photo_way, and the result returns to the hosting Activity
        // under owner.requestCode; context must be an Activity for the cast.
        intent.putExtra(
                "_photo_way", which);
        ((Activity) owner.context)
                .startActivityForResult(intent, owner.requestCode);
    }

}
