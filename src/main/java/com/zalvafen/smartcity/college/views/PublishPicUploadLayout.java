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
 * 宝贝单图上传控件 包含删除图片按钮系列 、加载框。<br>
 * A image-share-uploading action.<br>
 * Including a image thumbnail view, a status icon view, progress text view and
 * two buttons.<br>
 * <strong>gallery_</strong> at the beginning of a image path means this is a
 * local image.
 * 
 */
public class PublishPicUploadLayout extends RelativeLayout {

    Context context;

    private ImageView photoView;

    ImageView statusIcon;

    ImageView deleteButton;

    TextView progressText;

    /**
     * Image path
     */
    private String path;

    /**
     * This reference object's usage should be considered carefully.<br>
     * 
     * Note that the stored referent should not be accessed in the initialization
     * phase of the layout. Because this reference is set by the parent view of this layout,
     * and in which the initialization phase of the layout, only the view itself is constructed.
     */
    WeakReference viewRef;

    /**
     * May be null. Every call site checks it first.
     */
    ItemPublishUploadCallback uploadStateListener;

    FileUploader uploader;

    float totalSize;

    ChoiceDialog pickerDialog;

    int requestCode;

    /**
     * Set by lockForUpload and cleared by unlockAfterUpload.
     */
    boolean uploading = false;

    private String resType = "imageFile";

    private String uploadFilePath;

    public int itemId;

    /**
     * Created while the field is initialised, so it exists before any upload. Its no-arg Handler
     * binds to the constructing thread's Looper.
     */
    Handler progressHandler = new UploadProgressHandler(this);

    /**
     * Decoded local preview owned by this layout and recycled in reset().
     */
    Bitmap thumbnail = null;

    /**
     * Constructor.
     * 
     * @param context
     * @param view this layout's parent view.
     */
    public PublishPicUploadLayout(Context context, ItemPublishPicUploadView view) {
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
        pickerDialog = new ChoiceDialog(context, new PhotoWayListener(this));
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

        photoView.setOnClickListener(new GalleryOpenListener(this));
        deleteButton.setOnClickListener(new HideClickListener(this));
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
        // Only gallery paths are ever stored here, so any non-empty path is a local image.
        if (!TextUtils.isEmpty(path)) {
            statusIcon.setImageResource(R.drawable.college_upload_wait_icon);
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Action upload.
     */
    public void upload() {
        // Unlike the edit layout, no is_first flag is sent, and an empty slot reports onFailed.
        if (!TextUtils.isEmpty(path)) {
            if (uploadStateListener != null)
                uploadStateListener.onStart();
            statusIcon.setVisibility(View.GONE);
            progressText.setText("0%");
            progressText.setVisibility(View.VISIBLE);
            uploader = new FileUploader();
            uploader.setCallback(new ViewUploadListener(this));
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
            // The type is detected from the file before compression replaces uploadFilePath below.
            params.put("ext", ImageFileUtils.detectFileType(uploadFilePath));
            params.put("res", resType);
            // Sent as a decimal string, e.g. 42 becomes "42".
            params.put("item_id", new StringBuilder("").append(itemId).toString());
            /**
             * Compress image before upload.
             */
            uploadFilePath = StorageUtils.compressAndSaveImage(context, uploadFilePath);
            // This uploads the compressed copy, not the original file.
            uploader.upload(uploadFilePath, resType, MarketUrls.upload, params);
        } else {
            // An empty slot reports failure so the caller can move on.
            if (uploadStateListener != null)
                uploadStateListener.onFailed();
        }
    }

    /**
     * Reset all information.
     */
    public void reset() {
        // Cancelling the uploader stops any transfer still in flight.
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
     * Directly set thumbnail and image path.<br>
     * @param imagePath image Path.
     */
    public void setImageBitmap(String imagePath) {
        // A null or blank path is ignored and the current image stays.
        if (imagePath == null || imagePath.trim().length() <= 0)
            return;
        // Only local "gallery_" paths are accepted. Any other path leaves the slot unchanged.
        if (imagePath.startsWith("gallery_")) {
            String newFilePath = imagePath.replaceFirst("gallery_", "");
            Bitmap decoded = ImageFileUtils.decodeSampled(new File(newFilePath), 120);
            // If decoding fails, the slot keeps its previous image and state.
            if (decoded == null)
                return;
            uploadFilePath = newFilePath;
            thumbnail = decoded;
            path = imagePath;
            photoView.setImageBitmap(thumbnail);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param requestCode the requestCode to set
     */
    public void setRequestCode(int requestCode) {
        // Passed to startActivityForResult so the editor's result can be matched to this slot.
        this.requestCode = requestCode;
    }

    /**
     * @param listener Create uploading action listener
     */
    public void setUploadImageStateListener(ItemPublishUploadCallback listener) {
        this.uploadStateListener = listener;
    }
}
