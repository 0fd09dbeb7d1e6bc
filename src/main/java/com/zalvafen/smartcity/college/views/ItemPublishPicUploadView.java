/*
 * Lays out four equal-width PublishPicUploadLayout slots for choosing a new item's pictures, each
 * tied to a request code from 41 to 44 and its own upload callback. Picked images come back
 * through setImageForRequestCode. enableUploads sets submitting and starts the first slot's
 * upload, and getImagelist gathers the chosen paths in slot order.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Item;

import java.util.ArrayList;

public class ItemPublishPicUploadView extends LinearLayout
{
    private PublishPicUploadLayout firstPicView;
    PublishPicUploadLayout secondPicView;
    PublishPicUploadLayout thirdPicView;
    PublishPicUploadLayout fourthPicView;

    Context context;

    /**
     * Public flag set by enableUploads; nothing in this class clears it.
     */
    public boolean submitting = false;

    public ItemPublishPicUploadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public ItemPublishPicUploadView(Context context)
    {
        super(context);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;

        // The same LayoutParams object is shared by all slots, and weight 1 gives each an equal
        // share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.picupload_view_margin);

        firstPicView = new PublishPicUploadLayout(context, this);
        firstPicView.setLayoutParams(params);
        firstPicView.setRequestCode(41);
        firstPicView.setUploadImageStateListener(new ItemPublishFirstCallback(this));

        secondPicView = new PublishPicUploadLayout(context, this);
        secondPicView.setLayoutParams(params);
        secondPicView.setRequestCode(42);
        secondPicView.setUploadImageStateListener(new ItemPublishSecondCallback(this));

        thirdPicView = new PublishPicUploadLayout(context, this);
        thirdPicView.setLayoutParams(params);
        thirdPicView.setRequestCode(43);
        thirdPicView.setUploadImageStateListener(new ItemPublishThirdCallback(this));

        fourthPicView = new PublishPicUploadLayout(context, this);
        fourthPicView.setLayoutParams(params);
        fourthPicView.setRequestCode(44);
        // The fourth slot gets the Finish callback, and the first three get slot-specific ones.
        fourthPicView.setUploadImageStateListener(new ItemPublishFinishCallback(this));

        addView(firstPicView);
        addView(secondPicView);
        addView(thirdPicView);
        addView(fourthPicView);
    }

    /**
     * Calls lockForUpload on every slot; no image is cleared here directly.
     */
    public void clearImages()
    {
        firstPicView.lockForUpload();
        secondPicView.lockForUpload();
        thirdPicView.lockForUpload();
        fourthPicView.lockForUpload();
    }

    /**
     * Only the item's id is copied, to all four slots; no images are loaded.
     */
    public void applyItemFlags(Item item)
    {
        firstPicView.itemId = item.id;
        secondPicView.itemId = item.id;
        thirdPicView.itemId = item.id;
        fourthPicView.itemId = item.id;
    }

    /**
     * Request codes outside 41-44 are ignored, so an unknown code leaves every slot unchanged.
     */
    public void setImageForRequestCode(String path, int requestCode)
    {
        switch(requestCode)
        {
            case 41:
                firstPicView.setImageBitmap(path);
                break;

            case 42:
                secondPicView.setImageBitmap(path);
                break;

            case 43:
                thirdPicView.setImageBitmap(path);
                break;

            case 44:
                fourthPicView.setImageBitmap(path);
                break;
        }
    }

    public void showDeleteButtons()
    {
        firstPicView.unlockAfterUpload();
        secondPicView.unlockAfterUpload();
        thirdPicView.unlockAfterUpload();
        fourthPicView.unlockAfterUpload();
    }

    /**
     * All four slots are switched with showFailure first, and then only the first slot is told to
     * upload.
     */
    public void enableUploads()
    {
        submitting = true;
        firstPicView.showFailure();
        secondPicView.showFailure();
        thirdPicView.showFailure();
        fourthPicView.showFailure();

        firstPicView.upload();
    }

    public void releaseImages()
    {
        firstPicView.reset();
        secondPicView.reset();
        thirdPicView.reset();
        fourthPicView.reset();
    }

    /**
     * Null paths are skipped, so the list can be shorter than four and its indices need not match
     * slot positions.
     */
    public ArrayList getImagelist()
    {
        final ArrayList path_list = new ArrayList();
        if(firstPicView.getPath() != null)
            path_list.add(firstPicView.getPath());
        if(secondPicView.getPath() != null)
            path_list.add(secondPicView.getPath());
        if(thirdPicView.getPath() != null)
            path_list.add(thirdPicView.getPath());
        if(fourthPicView.getPath() != null)
            path_list.add(fourthPicView.getPath());
        return path_list;
    }
}
