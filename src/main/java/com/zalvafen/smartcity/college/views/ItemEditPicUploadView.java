/*
 * Lays out four equal-width EditPicUploadLayout slots for editing an item's pictures, each with
 * its own request code (41-44) and upload-state listener. setItem fills the slots from the item's
 * existing image URLs, records them in imagePaths and finds which one the thumbnail belongs to.
 * Picked images are routed back by request code through setImageForRequestCode. showUploadMode
 * puts every slot into upload mode but starts only the first slot's upload, and getImagelist
 * collects the slots' current paths.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.util.NoopUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemEditPicUploadView extends LinearLayout
{
    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    EditPicUploadLayout firstPicView;
    EditPicUploadLayout secondPicView;
    EditPicUploadLayout thirdPicView;
    EditPicUploadLayout fourthPicView;

    /**
     * Existing image URLs added by setItem, in slot order.
     */
    List<String> imagePaths;
    Item item;
    Context context;
    /**
     * The entry of imagePaths whose base name appears in item.thumbnail; it stays null when none
     * matched.
     */
    String thumbnailPath;

    /**
     * Passed to the first slot's upload in showUploadMode.
     */
    boolean hasThumbnail = false;
    /**
     * Set by showUploadMode; nothing in this class clears it.
     */
    public boolean submitting = false;
    public boolean readOnly = false;

    public ItemEditPicUploadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public ItemEditPicUploadView(Context context)
    {
        super(context);
        initViews(context);
    }

    private void initViews(Context context)
    {
        // initViews runs from both constructors, so every instance gets the same four slots.
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // Images are cached on disk only, not in memory.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
        imagePaths = new ArrayList();

        // One LayoutParams object is shared by all four slots: weight 1 splits the row equally and
        // gives each slot the same left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.picupload_view_margin);

        firstPicView = new EditPicUploadLayout(context, this);
        firstPicView.setLayoutParams(params);
        // Request codes 41-44 identify the slots when a picked image comes back through
        // setImageForRequestCode.
        firstPicView.setRequestCode(41);
        firstPicView.setDeleteImageListener(new ThumbnailDeleteListener(this));
        firstPicView.setUploadImageStateListener(new ItemEditFirstStateListener(this));

        secondPicView = new EditPicUploadLayout(context, this);
        secondPicView.setLayoutParams(params);
        secondPicView.setRequestCode(42);
        secondPicView.setDeleteImageListener(new ThumbnailDeleteListener(this));
        secondPicView.setUploadImageStateListener(new ItemEditSecondStateListener(this));

        thirdPicView = new EditPicUploadLayout(context, this);
        thirdPicView.setLayoutParams(params);
        thirdPicView.setRequestCode(43);
        thirdPicView.setDeleteImageListener(new ThumbnailDeleteListener(this));
        thirdPicView.setUploadImageStateListener(new ItemEditThirdStateListener(this));

        fourthPicView = new EditPicUploadLayout(context, this);
        fourthPicView.setLayoutParams(params);
        fourthPicView.setRequestCode(44);
        fourthPicView.setDeleteImageListener(new ThumbnailDeleteListener(this));
        // The fourth slot uses ItemEditFinishStateListener, and the first three get slot-specific
        // listeners.
        fourthPicView.setUploadImageStateListener(new ItemEditFinishStateListener(this));

        addView(firstPicView);
        addView(secondPicView);
        addView(thirdPicView);
        addView(fourthPicView);
    }

    /**
     * Calls lockForUpload on every slot; nothing is recycled in this method itself.
     */
    public void recycleImages()
    {
        firstPicView.lockForUpload();
        secondPicView.lockForUpload();
        thirdPicView.lockForUpload();
        fourthPicView.lockForUpload();
    }

    public void setItem(Item item)
    {
        this.item = item;
        // With null or no images the slots are left as they are and only itemId is set. An item
        // with more than four images fills the four slots from its first four.
        if(item.images != null && item.images.length > 0)
        {
            if(item.images.length == 1)
            {
                // Each filled slot gets the URL as its image, an entry in imagePaths and an
                // ImageLoader display into its photoView.
                firstPicView.setImageBitmap(item.images[0]);

                imagePaths.add(item.images[0]);

                imageLoader.displayImage(item.images[0], firstPicView.photoView, displayOptions);
            }
            else if(item.images.length == 2)
            {
                firstPicView.setImageBitmap(item.images[0]);
                secondPicView.setImageBitmap(item.images[1]);

                imagePaths.add(item.images[0]);
                imagePaths.add(item.images[1]);

                imageLoader.displayImage(item.images[0], firstPicView.photoView, displayOptions);
                imageLoader.displayImage(item.images[1], secondPicView.photoView, displayOptions);
            }
            else if(item.images.length == 3)
            {
                firstPicView.setImageBitmap(item.images[0]);
                secondPicView.setImageBitmap(item.images[1]);
                thirdPicView.setImageBitmap(item.images[2]);

                imagePaths.add(item.images[0]);
                imagePaths.add(item.images[1]);
                imagePaths.add(item.images[2]);

                imageLoader.displayImage(item.images[0], firstPicView.photoView, displayOptions);
                imageLoader.displayImage(item.images[1], secondPicView.photoView, displayOptions);
                imageLoader.displayImage(item.images[2], thirdPicView.photoView, displayOptions);
            }
            else
            {
                firstPicView.setImageBitmap(item.images[0]);
                secondPicView.setImageBitmap(item.images[1]);
                thirdPicView.setImageBitmap(item.images[2]);
                fourthPicView.setImageBitmap(item.images[3]);

                imagePaths.add(item.images[0]);
                imagePaths.add(item.images[1]);
                imagePaths.add(item.images[2]);
                imagePaths.add(item.images[3]);

                imageLoader.displayImage(item.images[0], firstPicView.photoView, displayOptions);
                imageLoader.displayImage(item.images[1], secondPicView.photoView, displayOptions);
                imageLoader.displayImage(item.images[2], thirdPicView.photoView, displayOptions);
                imageLoader.displayImage(item.images[3], fourthPicView.photoView, displayOptions);
            }
            // A blank thumbnail skips matching, so hasThumbnail stays false.
            if(item.thumbnail != null && item.thumbnail.trim().length() > 0)
            {
                // the thumbnail belongs to the first image whose base name it contains
                Iterator iterator = imagePaths.iterator();
                while(iterator.hasNext())
                {
                    String path = (String)iterator.next();
                    if(path != null)
                    {
                        int dotidx = path.lastIndexOf(".");
                        // A path with no dot, or with only a leading one, has no base name and is
                        // skipped. Example: path "x/p1.jpg" gives the key "x/p1", which matches
                        // the thumbnail "x/p1_200x200.jpg".
                        if(dotidx > 0)
                        {
                            String skey = path.substring(0, dotidx);
                            if(item.thumbnail.indexOf(skey) >= 0)
                            {
                                NoopUtils.ignore("ItemEdit hasThumbnail : " + item.thumbnail);
                                thumbnailPath = path;
                                hasThumbnail = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // itemId is copied to every slot even when the item has no images.
        firstPicView.itemId = item.id;
        secondPicView.itemId = item.id;
        thirdPicView.itemId = item.id;
        fourthPicView.itemId = item.id;
    }

    /**
     * Codes other than 41-44 are ignored.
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
     * Sets submitting, calls showFailure on all four slots, then starts only the first slot's
     * upload, passing whether a thumbnail match was found.
     */
    public void showUploadMode()
    {
        submitting = true;
        firstPicView.showFailure();
        secondPicView.showFailure();
        thirdPicView.showFailure();
        fourthPicView.showFailure();

        firstPicView.upload(hasThumbnail);
    }

    public void hideUploadMode()
    {
        firstPicView.reset();
        secondPicView.reset();
        thirdPicView.reset();
        fourthPicView.reset();
    }

    /**
     * Empty slots are skipped, so positions in the list do not match slots. With only the first
     * and third slots filled, the list has two entries, and the third slot's path is at index 1.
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
