package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Activities;

import java.util.ArrayList;

/**
 * 发布活动时的四张照片。活动保存后 setActivity 记下活动，reset 从第一张开始依次上传，
 * 最后一张上传完毕时关闭页面。
 */
public class ActivitiesCreatePicUploadView extends LinearLayout
{
    PicUploadItemView firstPicView;
    PicUploadItemView secondPicView;
    PicUploadItemView thirdPicView;
    PicUploadItemView fourthPicView;

    Context context;

    /**
     * 正在上传照片时页面不能关闭
     */
    public boolean uploading = false;
    boolean submitting = false;
    /**
     * 第一张上传成功的照片
     */
    String firstUploadedPath;

    public ActivitiesCreatePicUploadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.picupload_view_margin);

        firstPicView = new PicUploadItemView(context, this);
        firstPicView.setLayoutParams(params);
        firstPicView.setRequestCode(41);
        firstPicView.setUploadImageStateListener(new ActivitiesFirstCallback(this));

        secondPicView = new PicUploadItemView(context, this);
        secondPicView.setLayoutParams(params);
        secondPicView.setRequestCode(42);
        secondPicView.setUploadImageStateListener(new ActivitiesSecondCallback(this));

        thirdPicView = new PicUploadItemView(context, this);
        thirdPicView.setLayoutParams(params);
        thirdPicView.setRequestCode(43);
        thirdPicView.setUploadImageStateListener(new ActivitiesThirdCallback(this));

        fourthPicView = new PicUploadItemView(context, this);
        fourthPicView.setLayoutParams(params);
        fourthPicView.setRequestCode(44);
        fourthPicView.setUploadImageStateListener(new ActivitiesFinishCallback(this));

        addView(firstPicView);
        addView(secondPicView);
        addView(thirdPicView);
        addView(fourthPicView);
    }

    /**
     * 选好的照片放进请求码对应的位置（41 到 44）
     */
    public void addPhoto(String path, int requestCode)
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

    /**
     * 照片上传到这个活动
     */
    public void setActivity(Activities activity)
    {
        firstPicView.groupId = activity.group.id;
        secondPicView.groupId = activity.group.id;
        thirdPicView.groupId = activity.group.id;
        fourthPicView.groupId = activity.group.id;
        firstPicView.activityId = activity.id;
        secondPicView.activityId = activity.id;
        thirdPicView.activityId = activity.id;
        fourthPicView.activityId = activity.id;
    }

    /**
     * 从第一张开始依次上传
     */
    public void reset()
    {
        uploading = true;
        firstPicView.showUploadIcon();
        secondPicView.showUploadIcon();
        thirdPicView.showUploadIcon();
        fourthPicView.showUploadIcon();
        firstPicView.startUpload();
    }

    public void disableEditing()
    {
        firstPicView.hideDeleteButton();
        secondPicView.hideDeleteButton();
        thirdPicView.hideDeleteButton();
        fourthPicView.hideDeleteButton();
    }

    public void enableEditing()
    {
        firstPicView.showDeleteButton();
        secondPicView.showDeleteButton();
        thirdPicView.showDeleteButton();
        fourthPicView.showDeleteButton();
    }

    public void clearImages()
    {
        uploading = false;
        firstPicView.clearImage();
        secondPicView.clearImage();
        thirdPicView.clearImage();
        fourthPicView.clearImage();
    }

    public void release()
    {
        clearImages();
    }

    /**
     * 已选照片的路径，空位跳过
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
