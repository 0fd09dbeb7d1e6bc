/*
 * Relays upload-state events from one picture slot to its owning ActivitiesEditPicUploadView,
 * updating the owner's flags and closing the hosting Activity on a load failure, an upload failure
 * or a ready photo.
 */
package com.zalvafen.smartcity.college.views;

import android.app.Activity;

class EditPicActivityCallback implements UploadImageStateListener
{
    final ActivitiesEditPicUploadView owner;

    EditPicActivityCallback(ActivitiesEditPicUploadView ownerView)
    {
        owner = ownerView;
    }

    @Override
    public void onChanged()
    {
        owner.modified = true;
    }

    @Override
    public void onLoadFailed()
    {
        ((Activity) owner.context).finish();
    }

    @Override
    public void onPhotoReady()
    {
        // Only the first ready photo records the fourth slot's path as the first image, and
        // firstUploaded then blocks later overwrites.
        if(!owner.firstUploaded)
        {
            owner.editInfo.firstImagePath = owner.fourthUploadView.getPath();
        }
        owner.firstUploaded = true;
        ((Activity) owner.context).finish();
    }

    @Override
    public void onUploadFailed()
    {
        owner.modified = false;
        ((Activity) owner.context).finish();
    }
}
