/*
 * Full-screen pager for a house's images. onCreate reads the "urls" string array from the Intent,
 * and showImages builds one center-cropped ImageView per URL, each showing a placeholder until the
 * shared image loader fills it in. A text indicator starts at "1/N", and ImagePageChangeListener
 * receives the activity. The back button and the back key both finish with the zoom exit
 * animation.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailImageViewActivity extends ParentTitleActivity {
	Context context;
	TextView pageIndicator;
	String [] imageUrls;
	
	private void showImages(){
		pageIndicator = (TextView)findViewById(R.id.page_indicator);
		// The pager opens at page 0, so four URLs show "1/4".
		String pageStr = "1/" + imageUrls.length;
		pageIndicator.setText(pageStr);
		ViewPager pager = (ViewPager)findViewById(R.id.ls_image);

		List viewList = new ArrayList();
						
		for(int i =0;i<imageUrls.length;i++){
		     ImageView iv = new ImageView(this);
		     iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		     iv.setLayoutParams(new LinearLayout.LayoutParams(
		         android.view.ViewGroup.LayoutParams.FILL_PARENT, 
		         android.view.ViewGroup.LayoutParams.FILL_PARENT));
		
		     iv.setAdjustViewBounds(true);
		     iv.setImageDrawable(getResources().getDrawable(R.drawable.loading_large));
	    	// Images load asynchronously into the views after they are created.
	    	SmartCityApplication.imageLoader.displayImage(imageUrls[i],  iv);
		     
   	     	iv.setTag(imageUrls[i]);
		     
		     viewList.add(iv);
		    
		}
		BannerPagerAdapter adapter = new BannerPagerAdapter(viewList, imageUrls.length);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		
		ImageView cancelImageView = (ImageView)findViewById(R.id.main_title_left_btn);
		cancelImageView.setOnClickListener(new ImageViewBackClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_detail_image_layout);
		context = this;
		// showImages reads the array's length, so the "urls" extra must be present.
		imageUrls = getIntent().getStringArrayExtra("urls");
		showImages();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.zoom_exit);
		}
		return super.onKeyDown(keyCode, event);			
	}
}
