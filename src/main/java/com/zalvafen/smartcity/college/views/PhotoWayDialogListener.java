/*
 * Handles a choice in the photo-source dialog by closing the dialog and opening
 * PhotoEditorActivity for a result with request code 1, passing the chosen position as the
 * _photo_way extra.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;
import android.content.Intent;

import com.zalvafen.smartcity.college.photoedit.activitys.PhotoEditorActivity;
import com.zalvafen.smartcity.college.widgets.ChoiceListener;

class PhotoWayDialogListener implements ChoiceListener
{
    final GroupPicUploadControl control;

    PhotoWayDialogListener(GroupPicUploadControl control)
    {
        this.control = control;
    }

    @Override
    public void onChoice(int position)
    {
        control.choiceDialog.dismiss();
        Intent intent = new Intent(control.context, PhotoEditorActivity.class);
        intent.putExtra("_photo_way", position);
        ((Activity)control.context).startActivityForResult(intent, 1);
    }
}
