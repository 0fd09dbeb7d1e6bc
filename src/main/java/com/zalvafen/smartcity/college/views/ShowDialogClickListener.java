/*
 * Opens the control's photo-source choice dialog on click, unless the control is busy or the
 * dialog is already open.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

class ShowDialogClickListener implements android.view.View.OnClickListener
{
    final GroupPicUploadControl control;

    ShowDialogClickListener(GroupPicUploadControl control)
    {
        this.control = control;
    }

    @Override
    public void onClick(View view)
    {
        if(!control.busy && !control.choiceDialog.isShowing())
        {
            control.choiceDialog.show();
        }
    }
}
