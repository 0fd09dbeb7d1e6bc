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
import com.zalvafen.smartcity.college.market.task.ImageUploadTask;
import com.zalvafen.smartcity.college.market.task.ThumbnailUploadTask;
import com.zalvafen.smartcity.college.util.FileUploader;
import com.zalvafen.smartcity.college.util.ImageFileUtils;
import com.zalvafen.smartcity.college.util.MarketUrls;
import com.zalvafen.smartcity.college.widgets.ChoiceDialog;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * For ItemEdit Activity<br>
 * Layout of a image-share-uploading action.<br>
 * Including a image thumbnail view, a status icon view, progress text view and
 * two buttons.<br>
 * <strong>gallery_</strong> at the beginning of a image path means this is a
 * local image otherwise means the resource is from server.
 * 
 */
public class EditPicUploadLayout extends RelativeLayout {

    /**
     * Decoded local preview owned by this layout. reset() recycles it, so it must not be shared
     * with other views.
     */
    Bitmap thumbnail = null;
    /**
     * If the thumbnail is a local picture or hasn't been upload to server.
     */
    boolean localImage = true;

    public ImageView photoView;

    ImageView statusIcon;

    ImageView deleteButton;

    TextView progressText;

    Context context;

    /**
     * Image path
     */
    String path;

    /**
     * This reference object's usage should be considered carefully.<br>
     * 
     * Note that the stored referent should not be accessed in the initialization
     * phase of the layout. Because this reference is set by the parent view of this layout,
     * and in which the initialization phase of the layout, only the view itself is constructed.
     */
    WeakReference viewRef;

    /**
     * May be null. Every call site checks it first, and a missing listener also stops the
     * slot-to-slot upload chain.
     */
    PicUploadStateListener uploadStateListener;

    ImageDeleteListener deleteListener;

    /**
     * HttpCallback for deleting
     */
    PhotoUploadCallback submitCallback;

    /**
     * HttpCallback for thumbnail specifying
     */
    ThumbnailUploadCallback uploadCallback;

    /**
     * Null until the first upload(). PicUploadHandler reads it for every message it receives.
     */
    FileUploader uploader;

    ImageUploadTask submitTask;

    ThumbnailUploadTask uploadTask;

    /**
     * Total upload size from PicUploadCallback.onTotalSize. It is the divisor for the progress
     * percentage.
     */
    float totalSize;

    ChoiceDialog pickerDialog;

    /**
     * Passed to startActivityForResult so the editor's result can be matched to this slot.
     */
    int requestCode;

    /**
     * Result of canStartDelete for the pending deletion.
     */
    boolean serverDeleted = false;

    /**
     * Set by lockForUpload and cleared by unlockAfterUpload. PhotoClickListener ignores taps while
     * it is true.
     */
    boolean uploading = false;

    private String resType = "imageFile";

    /**
     * Placeholder shown for server images, because their pixels are never loaded here.
     */
    private int defaultImageRes = R.drawable.default_photo_failure;

    private String uploadFilePath;

    public int itemId;

    /**
     * Created while the field is initialised, so it exists before any upload. Its no-arg Handler
     * binds to the constructing thread's Looper, so upload messages run on that thread.
     */
    Handler progressHandler = new PicUploadHandler(this);

    /**
     * Constructor.
     * 
     * @param context
     * @param view this layout's parent view.
     */
    public EditPicUploadLayout(Context context, ItemEditPicUploadView view) {
        super(context);
        this.context = context;
        // Held weakly. Readers must check get() for null and must not read it during initViews.
        this.viewRef = new WeakReference(view);
        initViews();
    }

    /**
     * Init views.
     */
    private void initViews() {
        submitCallback = new PhotoUploadCallback(this);
        uploadCallback = new ThumbnailUploadCallback(this);

        pickerDialog = new ChoiceDialog(context, new PhotoSourceCallback(this));
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);

        photoView = new ImageView(context);
        photoView.setBackgroundResource(R.drawable.market_item_create_photo_bg);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams photoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Top, right and bottom are inset. The left edge stays flush.
        int spacing = getResources().getDimensionPixelSize(R.dimen.market_green_triangle_margin);
        photoParams.topMargin = spacing;
        photoParams.rightMargin = spacing;
        photoParams.bottomMargin = spacing;
        photoView.setLayoutParams(photoParams);

        deleteButton = new ImageView(context);
        deleteButton.setImageResource(R.drawable.market_green_triangle_delete);
        deleteButton.setVisibility(View.INVISIBLE);
        int btnSize = getResources().getDimensionPixelSize(R.dimen.market_green_triangle_size);
        LayoutParams gridParams = new LayoutParams(btnSize, btnSize);
        gridParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteButton.setLayoutParams(gridParams);

        statusIcon = new ImageView(context);
        statusIcon.setVisibility(View.INVISIBLE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        statusIcon.setLayoutParams(iconParams);

        progressText = new TextView(context);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        progressText.setTextColor(context.getResources().getColor(R.color.text_white));
        progressText.setVisibility(View.INVISIBLE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressText.setLayoutParams(textParams);

        // Add order sets the drawing order: the delete button, status icon and progress text draw
        // over the photo.
        addView(photoView);
        addView(deleteButton);
        addView(statusIcon);
        addView(progressText);

        photoView.setOnClickListener(new PhotoClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * To lock for uploading.
     */
    public void lockForUpload() {
        // Hiding the delete button stops the image from being removed during the transfer.
        deleteButton.setVisibility(INVISIBLE);
        uploading = true;
    }

    /**
     * Action upload.
     * 
     * @param hasThumbnail hasThmbnail
     */
    public void upload(boolean hasThumbnail) {
        // Server images (localImage false) and empty slots are not uploaded. They report
        // onFileInvalid so the chain moves on to the next slot.
        if (!localImage || TextUtils.isEmpty(path)) {
            if (uploadStateListener != null)
                uploadStateListener.onFileInvalid();
        } else {
            if (uploadStateListener != null)
                uploadStateListener.onUploadStart();
            statusIcon.setVisibility(View.GONE);
            progressText.setText("0%");
            progressText.setVisibility(View.VISIBLE);
            uploader = new FileUploader();
            uploader.setCallback(new PicUploadCallback(this));
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
            // The type is detected from the file before compression replaces uploadFilePath below.
            params.put("ext", ImageFileUtils.detectFileType(uploadFilePath));
            params.put("res", resType);
            // Sent as a decimal string, e.g. 42 becomes "42".
            params.put("item_id", new StringBuilder("").append(itemId).toString());
            // is_first is sent only while the item has no thumbnail yet.
            if (!hasThumbnail)
                params.put("is_first", "true");
            /**
             * Compress image before upload.
             */
            uploadFilePath = StorageUtils.compressAndSaveImage(context, uploadFilePath);
            // This uploads the compressed copy, not the original file.
            uploader.upload(uploadFilePath, resType, MarketUrls.upload, params);
        }
    }

    /**
     * Unlocked after an action upload completed.
     */
    public void unlockAfterUpload() {
        // The delete button returns only if the slot still holds an image.
        if (!TextUtils.isEmpty(path)) {
            deleteButton.setVisibility(VISIBLE);
        }
        uploading = false;
    }

    /**
     * Show failure status icon.
     */
    public void showFailure() {
        // The failure icon appears only for local images that were actually selected.
        if (localImage && !TextUtils.isEmpty(path)) {
            statusIcon.setImageResource(R.drawable.college_upload_wait_icon);
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reset all information.
     */
    public void reset() {
        // Cancelling the uploader makes PicUploadHandler drop any messages still queued for it.
        path = null;
        uploadFilePath = null;
        if (uploader != null) {
            uploader.cancel(true);
        }
        // The view is cleared before recycling, so it never draws a recycled bitmap.
        photoView.setImageBitmap(null);
        if ((thumbnail != null) && !thumbnail.isRecycled()) {
            thumbnail.recycle();
            thumbnail = null;
        }
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * Set a delete listener,this listener would be waked when an image deleted.
     * 
     * @param listener image delete listener.
     */
    public void setDeleteImageListener(ImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Directly set thumbnail and image path.<br>
     * @param imagePath image Path.
     */
    public void setImageBitmap(String imagePath) {
        // A null or blank path is ignored and the current image stays.
        if (imagePath == null || imagePath.trim().length() <= 0)
            return;
        // The prefix marks a local file and is stripped to get its filesystem path, e.g.
        // "gallery_/sdcard/a.jpg" becomes "/sdcard/a.jpg".
        if (imagePath.startsWith("gallery_")) {
            String newFilePath = imagePath.replaceFirst("gallery_", "");
            Bitmap decoded = ImageFileUtils.decodeSampled(new File(newFilePath), 120);
            // If decoding fails, the slot keeps its previous image and state.
            if (decoded == null)
                return;
            localImage = true;
            uploadFilePath = newFilePath;
            thumbnail = decoded;
            path = imagePath;
            photoView.setImageBitmap(thumbnail);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            // Server images show only the placeholder, and they are removed through the
            // confirm-delete flow.
            localImage = false;
            path = imagePath;
            photoView.setImageResource(defaultImageRes);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param requestCode the requestCode to set
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * @param listener Create uploading action listener
     */
    public void setUploadImageStateListener(PicUploadStateListener listener) {
        this.uploadStateListener = listener;
    }
}
