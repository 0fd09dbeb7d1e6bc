/*
 * One picture slot used when creating an activity. Tapping the image opens the photo-source
 * dialog, a picked file arrives through setImageBitmap as a gallery_-prefixed path, and
 * startUpload compresses the file and sends it with FileUploader. Progress and results return
 * through ActivitiesUploadProgressHandler and ActivitiesUploadListener, and state changes are
 * reported to uploadStateListener. The delete button, upload icon and progress text lie over the
 * image and appear only once a path is set.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.util.ActivityUrls;
import com.zalvafen.smartcity.college.util.FileUploader;
import com.zalvafen.smartcity.college.util.ImageFileUtils;
import com.zalvafen.smartcity.college.widgets.ChoiceDialog;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PicUploadItemView extends RelativeLayout
{
    private ImageView imageView;
    ImageView deleteButton;
    ImageView statusIcon;
    TextView progressText;
    /**
     * Replaced with a new FileUploader on every startUpload; clearImage cancels the latest one.
     */
    FileUploader uploader;

    ChoiceDialog choiceDialog;

    public int groupId;

    public int activityId;
    
    Context context;

    int requestCode;

    float progressValue;
    /**
     * Downsampled preview of the picked file; clearImage recycles and clears it.
     */
    Bitmap bitmap = null;
    /**
     * path keeps the gallery_ prefix and marks the slot as filled; filePath is the bare file path,
     * later replaced by the compressed copy.
     */
    private String path;
    private String filePath;
    /**
     * True while hideDeleteButton has hidden the delete button; showDeleteButton clears it.
     */
    boolean busy = false;
    /**
     * Used both as the upload's file field name and as the res form value.
     */
    private String fileFieldName = "imageFile";

    /**
     * The owner is held weakly, so this view does not keep it reachable.
     */
    WeakReference ownerRef;
    Handler handler;
    ActivitiesUploadCallback uploadStateListener;

    public PicUploadItemView(Context context, ActivitiesCreatePicUploadView ownerView)
    {
        super(context);

        handler = new ActivitiesUploadProgressHandler(this);

        this.context = context;

        ownerRef = new WeakReference(ownerView);
        initViews();
    }

    private void initViews()
    {
        choiceDialog = new ChoiceDialog(context, new ActivitiesPhotoWayListener(this));
        choiceDialog.setCancelable(true);
        choiceDialog.setCanceledOnTouchOutside(true);

        imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.picupload_stub);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // The border margin is applied on the top, right and bottom only, not on the left.
        int resourceDimension = getResources().getDimensionPixelSize(R.dimen.thumbnail_border) ;
        imageLayout.topMargin = resourceDimension;
        imageLayout.rightMargin = resourceDimension;
        imageLayout.bottomMargin = resourceDimension;
        imageView.setLayoutParams(imageLayout);

        deleteButton = new ImageView(context);
        deleteButton.setImageResource(R.drawable.ic_action_cancel);
        deleteButton.setVisibility(View.INVISIBLE);

        int deleteSize = getResources().getDimensionPixelSize(R.dimen.image_delete_button_size);
        RelativeLayout.LayoutParams deleteLayout = new RelativeLayout.LayoutParams(deleteSize, deleteSize);
        // The delete button sits in the top-right corner over the image.
        deleteLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        deleteButton.setLayoutParams(deleteLayout);

        statusIcon = new ImageView(context);
        statusIcon.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams statusIconLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusIconLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

        statusIcon.setLayoutParams(statusIconLayout);

        progressText = new TextView(context);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
        progressText.setTextColor(context.getResources().getColor(R.color.teal_divider));
        progressText.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams progressTextLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressTextLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

        progressText.setLayoutParams(progressTextLayout);

        addView(imageView);
        addView(deleteButton);
        addView(statusIcon);
        addView(progressText);

        imageView.setOnClickListener(new ActivitiesGalleryOpenListener(this));

        deleteButton.setOnClickListener(new ActivitiesHideClickListener(this));
    }

    public void hideDeleteButton()
    {
        deleteButton.setVisibility(View.INVISIBLE);
        busy = true;
    }

    public void showDeleteButton()
    {
        // An empty slot never shows the delete button, but busy is cleared in both cases.
        if(!TextUtils.isEmpty(path))
            deleteButton.setVisibility(View.VISIBLE);

        busy = false;
    }

    public void showUploadIcon()
    {
        if(!TextUtils.isEmpty(path))
        {
            statusIcon.setImageResource(R.drawable.ic_action_upload);
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    public void startUpload()
    {
        // An empty slot does not upload and calls onFailed instead.
        if(!TextUtils.isEmpty(path))
        {
            if(uploadStateListener != null)
                uploadStateListener.onStart();

            statusIcon.setVisibility(View.GONE);
            progressText.setText("0%");
            progressText.setVisibility(View.VISIBLE);

            uploader = new FileUploader();
            uploader.setCallback(new ActivitiesUploadListener(this));

            Map extFields = new HashMap();
            // Form fields: the user id from UserSession, the detected file type, the field name,
            // and groupId and activityId as strings.
            extFields.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
            // The extension is taken from the picked file before compressAndSaveImage replaces
            // filePath below.
            extFields.put("ext", ImageFileUtils.detectFileType(filePath));
            extFields.put("res", fileFieldName);
            extFields.put("group_id", String.valueOf(groupId));
            extFields.put("activity_id", String.valueOf(activityId));
            // The compressed copy's path replaces filePath and is the file actually uploaded.
            filePath = StorageUtils.compressAndSaveImage(context, filePath);

            uploader.upload(filePath, fileFieldName, ActivityUrls.upload, extFields);
        }
        else
        {
            if(uploadStateListener != null)
                uploadStateListener.onFailed();
        }
    }

    public void clearImage()
    {
        path = null;
        filePath = null;

        // Cancels any running upload; the delete button's visibility is left as it was.
        if(uploader != null)
            uploader.cancel(true);

        imageView.setImageBitmap(null);

        if ((bitmap != null) && (!bitmap.isRecycled()))
        {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public String getPath()
    {
        return path;
    }

    public void setImageBitmap(String path)
    {
        // Only non-blank paths starting with gallery_ are accepted, and others are ignored.
        // Example: "gallery_/sdcard/x.jpg" sets filePath to "/sdcard/x.jpg".
        if((path != null) && (path.trim().length() > 0) && (path.startsWith("gallery_")))
        {
            filePath = path.replaceFirst("gallery_", "");

            bitmap = ImageFileUtils.decodeSampled(new File(filePath), 120);
            // If decoding returns null, path and the shown image stay unchanged, though filePath
            // already names the new file.
            if(bitmap != null)
            {
                this.path = path;
                imageView.setImageBitmap(bitmap);
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRequestCode(int code)
    {
        this.requestCode = code;
    }

    public void setUploadImageStateListener(ActivitiesUploadCallback listener)
    {
        this.uploadStateListener = listener;
    }
}
