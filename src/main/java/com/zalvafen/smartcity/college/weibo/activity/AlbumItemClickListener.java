package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.college.weibo.model.ImageBucket;

import java.util.ArrayList;

/**
 * 打开所点相册的图片，在其中挑选；相册页随即关闭，选完回到发布页
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final CollegeWeiboPublishAblumActivity activity;

	AlbumItemClickListener(CollegeWeiboPublishAblumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageBucket bucket = (ImageBucket) activity.imageList.get(position);
		Intent intent = new Intent(activity, CollegeWeiboPublishImageGridActivity.class);
		intent.putExtra("imagelist", new ArrayList(bucket.imageList));
		activity.startActivity(intent);
		activity.finish();
	}
}
