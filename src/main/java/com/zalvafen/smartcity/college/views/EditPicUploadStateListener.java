/*
 * Replaces an item's thumbnail when an image is deleted. getServerUrl picks another image from the
 * owner's imagePaths and remembers it. onUploadSucceeded promotes that image to thumbnailPath and
 * derives its 200x200 name, and onLocalUploadDone drops the deleted path. hasServerCopy raises the
 * owner's deleting flag, and completion or an error lowers it.
 */
package com.zalvafen.smartcity.college.views;

import android.widget.ImageView;

import java.util.Iterator;

final class EditPicUploadStateListener implements ImageUploadListener
{
    final ActivitiesEditPicUploadView owner;

    private String candidatePath;
    private boolean succeeded;

    EditPicUploadStateListener(ActivitiesEditPicUploadView ownerView)
    {
        owner = ownerView;
        succeeded = false;
    }

    @Override
    public void onUploadSucceeded()
    {
        owner.firstUploaded = true;
        succeeded = true;
        owner.imagePaths.remove(owner.thumbnailPath);

        // candidatePath is set only by getServerUrl, so that call must come before this one.
        owner.thumbnailPath = candidatePath;

        // Example: "a/b.jpg" gives "a/b_200x200.jpg"; a name with no dot after index 0 clears the
        // thumbnail.
        int dotidx = candidatePath.lastIndexOf(".");
        if(dotidx > 0)
            owner.editInfo.thumbnail = new StringBuilder(candidatePath.substring(0, dotidx)).append("_200x200").append(candidatePath.substring(dotidx)).toString();
        else
            owner.editInfo.thumbnail = null;
    }

    @Override
    public void onLocalUploadDone(boolean success, String srcPath, ImageView imageView)
    {
        owner.imageLoader.cancelDisplayTask(imageView);
        if((!succeeded) && success)
            owner.firstUploaded = false;
        owner.imagePaths.remove(srcPath);
        owner.deleting = false;
    }

    @Override
    public boolean hasServerCopy(String path)
    {
        owner.deleting = true;
        // Returns true when nothing has been uploaded yet or the path is the current thumbnail.
        return (!owner.firstUploaded) || (path.equals(owner.thumbnailPath));
    }

    @Override
    public String getServerUrl(String path)
    {
        if(!owner.imagePaths.isEmpty())
        {
            Iterator iterator = owner.imagePaths.iterator();
            while(iterator.hasNext())
            {
                String candidate = (String)iterator.next();
                // Returns the first listed path that differs from the one being removed, or null
                // if there is none.
                if(!path.equals(candidate))
                {
                    candidatePath = candidate;
                    return candidate;
                }
            }
        }

        return null;
    }

    @Override
    public void onUploadError(String path)
    {
        owner.deleting = false;
    }
}
