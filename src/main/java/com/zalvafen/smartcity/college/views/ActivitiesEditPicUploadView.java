package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Activities;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑活动时的四张照片：先显示活动已有的照片，保存后 startUploads 依次上传新选的照片，
 * 最后一张处理完毕时关闭页面。
 */
public class ActivitiesEditPicUploadView extends LinearLayout
{
    UploadImageView firstUploadView;
    UploadImageView secondUploadView;
    UploadImageView thirdUploadView;
    UploadImageView fourthUploadView;

    Context context;
    ImageLoader imageLoader;

    /**
     * 正在编辑的活动
     */
    Activities editInfo;
    /**
     * 活动已有照片的地址
     */
    List imagePaths;
    String thumbnailPath;

    /**
     * 正在上传
     */
    public boolean modified = false;
    /**
     * 正在删除服务器上的照片
     */
    public boolean deleting = false;
    /**
     * 已有一张照片上传成功（之后的照片不再作为封面）
     */
    boolean firstUploaded = false;

    public ActivitiesEditPicUploadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        imagePaths = new ArrayList();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.picupload_view_margin);

        firstUploadView = new UploadImageView(context, this);
        firstUploadView.setLayoutParams(params);
        firstUploadView.setRequestCode(41);
        firstUploadView.setUploadImageStateListener(new ServerPicStateListener(this));

        secondUploadView = new UploadImageView(context, this);
        secondUploadView.setLayoutParams(params);
        secondUploadView.setRequestCode(42);
        secondUploadView.setUploadImageStateListener(new LocalPicStateListener(this));

        thirdUploadView = new UploadImageView(context, this);
        thirdUploadView.setLayoutParams(params);
        thirdUploadView.setRequestCode(43);
        thirdUploadView.setUploadImageStateListener(new FallbackPicStateListener(this));

        fourthUploadView = new UploadImageView(context, this);
        fourthUploadView.setLayoutParams(params);
        fourthUploadView.setRequestCode(44);
        fourthUploadView.setUploadImageStateListener(new EditPicActivityCallback(this));

        addView(firstUploadView);
        addView(secondUploadView);
        addView(thirdUploadView);
        addView(fourthUploadView);
    }

    /**
     * 显示活动已有的照片（最多四张）
     */
    public void setActivities(Activities activities)
    {
        editInfo = activities;
        UploadImageView[] views = {firstUploadView, secondUploadView, thirdUploadView, fourthUploadView};
        for (int i = 0; i < views.length; i++)
        {
            views[i].groupId = activities.group.id;
            views[i].activityId = activities.id;
            if (activities.images != null && i < activities.images.length)
            {
                views[i].setImageBitmap(activities.images[i]);
                imagePaths.add(activities.images[i]);
                imageLoader.displayImage(activities.images[i], views[i].preview);
            }
        }
    }

    /**
     * 选好的照片放进请求码对应的位置（41 到 44）
     */
    public void setPhoto(String path, int requestCode)
    {
        switch(requestCode)
        {
            case 41:
                firstUploadView.setImageBitmap(path);
                break;
            case 42:
                secondUploadView.setImageBitmap(path);
                break;
            case 43:
                thirdUploadView.setImageBitmap(path);
                break;
            case 44:
                fourthUploadView.setImageBitmap(path);
                break;
        }
    }

    /**
     * 从第一张开始依次上传新选的照片
     */
    public void startUploads()
    {
        firstUploadView.showStatusIcon();
        secondUploadView.showStatusIcon();
        thirdUploadView.showStatusIcon();
        fourthUploadView.showStatusIcon();
        firstUploadView.startUpload(firstUploaded);
    }

    public void disableEditing()
    {
        firstUploadView.disableInteraction();
        secondUploadView.disableInteraction();
        thirdUploadView.disableInteraction();
        fourthUploadView.disableInteraction();
    }

    public void enableEditing()
    {
        firstUploadView.enableInteraction();
        secondUploadView.enableInteraction();
        thirdUploadView.enableInteraction();
        fourthUploadView.enableInteraction();
    }

    public void release()
    {
        firstUploadView.clear();
        secondUploadView.clear();
        thirdUploadView.clear();
        fourthUploadView.clear();
    }

    /**
     * 各位置照片的路径或地址，空位跳过
     */
    public ArrayList getImagelist()
    {
        final ArrayList path_list = new ArrayList();
        if(firstUploadView.getPath() != null)
            path_list.add(firstUploadView.getPath());
        if(secondUploadView.getPath() != null)
            path_list.add(secondUploadView.getPath());
        if(thirdUploadView.getPath() != null)
            path_list.add(thirdUploadView.getPath());
        if(fourthUploadView.getPath() != null)
            path_list.add(fourthUploadView.getPath());
        return path_list;
    }
}
