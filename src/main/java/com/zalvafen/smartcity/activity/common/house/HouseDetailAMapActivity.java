/*
 * Shows the details of one house listing. onCreate reads the house id, coordinates, thumbnail URL
 * and distance from the launching Intent, draws a static AMap image for those coordinates at once,
 * and starts DetailLoadRunnable on a background thread after the Handler exists. bindHouse fills
 * the text views from a HouseDetail, copies the name and location into the title and address
 * fields, builds the image banner and wires the title-bar buttons. share reads houseId, latitude,
 * longitude, title and address to build the share Intent, so its text is complete only after
 * bindHouse has run.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.house.HouseDetail;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseDetailAMapActivity extends ParentTitleActivity {
 	/**
 	 * Stays -1 when the "hid" extra is missing; it is sent as the "id" extra and in the share URL.
 	 */
 	long houseId = -1;
 	/**
 	 * Filled from the "x" extra, while longitude comes from "y"; both are -1 when missing and feed
 	 * the map and share URLs.
 	 */
 	Double latitude;
 	Double longitude;
 	private String address;
 	String title;
 	String imageUrl;
 	/**
 	 * Comes from the launching Intent, not from HouseDetail; bindHouse only displays it.
 	 */
 	private String distance;
 	private static double defaultLatitude= 30.551490;
 	private static double defaultLongitude = 114.34229;
 	
	Context context;
	Handler handler;
	/**
	 * Holds one dot view per banner image, in image order, and is rebuilt on each showPictures
	 * call.
	 */
	List indicatorViews = null;
	String [] imageUrls = null;
	String thumbnailUrl = null;
	
	private boolean mapLoaded = false;
	
	/**
	 * Started on a new thread in onCreate, after initHandler has created the handler.
	 */
	private Runnable loadRunnable = new DetailLoadRunnable(this);
	
	Runnable mapRunnable = new MapAddressLookupRunnable(this);

	/**
	 * 设置引导页面图标点
	 * @param view 图标点
	 * @param selected 是否选中状态
	 * */
	private void setDotIndicator(View view, boolean selected) {
	    // Six by six raw pixels, not dp; the 2 px side margins put the dots 10 px apart from
	    // centre to centre.
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(6, 6);
	    params.setMargins(2, 0, 2, 0);
	    view.setLayoutParams(params);
	    if(!selected)
	    	view.setBackgroundResource(R.drawable.divload_dot_normal_gray);
	    else
	    	view.setBackgroundResource(R.drawable.divload_dot_focused_blue);
	}
	
	/**
	 * Touches views, so it must run on the UI thread. The back, refresh and call buttons get their
	 * listeners only here, so they do nothing before a detail has been bound.
	 */
	final void bindHouse(HouseDetail houseDetail){
		TextView name = (TextView)findViewById(R.id.detail_housename);
		name.setText(houseDetail.name);
		
		TextView broker = (TextView)findViewById(R.id.detail_broker);
		broker.setText(houseDetail.broker);
		
		TextView tel = (TextView)findViewById(R.id.detail_tel);
		tel.setText(houseDetail.tel);

		TextView house_distance = (TextView)findViewById(R.id.detail_distance);
		house_distance.setText(distance);
		
		TextView price = (TextView)findViewById(R.id.detail_price);
		price.setText(houseDetail.price);
		
		TextView location = (TextView)findViewById(R.id.detail_location);
		location.setText(houseDetail.location);
		
		TextView buildingArea = (TextView)findViewById(R.id.detail_building_area);
		buildingArea.setText(houseDetail.buildingArea);

		// These copies are what share later reads for its message text.
		imageUrl = houseDetail.tel;
		title = houseDetail.name;
		address = houseDetail.location;
		LogUtil.log("HouseDetailAMapActivity","houseDetail.dLat:"+houseDetail.latitude+",houseDetail.dLat:"+houseDetail.longitude);
		// Returns early when there are no images, leaving the pager unchanged.
		showPictures(houseDetail.getImages());
		
		ImageView back = (ImageView)findViewById(R.id.main_title_left_btn);
		back.setOnClickListener(new DetailBackClickListener(this));
				
		RadioButton refresh = (RadioButton)findViewById(R.id.title_bar_btn_option);
		refresh.setOnClickListener(new DetailRefreshClickListener(this));
		
		RadioButton call = (RadioButton)findViewById(R.id.title_bar_btn_call);
		call.setOnClickListener(new CallClickListener(this));
		
	}
	
	/**
	 * Putting "title" a second time replaces the first value in the extras, so the receiver sees
	 * the house title.
	 */
	final void share(String imagePath) {
		Intent i = new Intent(HouseDetailAMapActivity.this, ShareAllActivity.class);
		UserSession us = UserSession.getInstance();
		String ret = us.getCityName();
		// Removes every occurrence of the character 市 from the session's city name before it goes
		// into the message.
		String cityStr = ret.replaceAll("市", "");		
		
		i.putExtra("type", 5);
		i.putExtra("id", houseId);
		i.putExtra("title", "智慧城市");
		// If bindHouse has not run yet, title and address are null, and Java string concatenation
		// inserts the text null.
		String conetnet = "我在智慧"+cityStr+"看到了"+ 
				title + "，地址在:" + address +"，";
		
		//分享地址
		String url = "http://www.share-portal.example/app/share/open_with?action=house&id="+houseId+
		"&lat="+latitude+"&lon="+longitude;
		
		i.putExtra("news_url", url);
		i.putExtra("text", conetnet);
		i.putExtra("title", title); 
		i.putExtra("message_type", 3);	
		// The image path is optional; without it the extra is left out.
		if (imagePath != null) {
			i.putExtra("imagePath", imagePath);
		}
		byte[] weibo = new byte[10];
		weibo[0] = 8;
		weibo[1] = 10;
		weibo[3] = 1;
		weibo[4] = 3;
		weibo[5] = 9;
		weibo[6] = 4;
		weibo[7] = 5;
		weibo[8] = 6;
		weibo[9] = 7;
		i.putExtra("weibo", weibo);
		i.putExtra("silent", false);
		startActivity(i);
	}
	
	/**
	 * 显示图片
	 * @param datas
	 */
	private void showPictures(List datas){
		if(datas==null||datas.size()==0){
			return;
		}
		ViewPager pager = (ViewPager)findViewById(R.id.ls_image);

		List viewList = new ArrayList();
		LinearLayout dotGroup = (LinearLayout)findViewById(R.id.indicators);
		dotGroup.removeAllViews();
		indicatorViews = new ArrayList();
		// The banner height is 5/12 of the screen width, multiplied before the integer division: a
		// 720 px screen gives 720 * 5 / 12 = 300 px.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width * 5 /12);
		pager.setLayoutParams(lp);

		imageUrls = new String[datas.size()];
		for(int i=0;i<datas.size();i++){
			Map map = (Map)datas.get(i);
			// Each image entry is a Map whose "path" value becomes that page's URL.
			imageUrls[i] = map.get("path").toString();
		}
						
		for(int i =0;i<imageUrls.length;i++){
		    ImageView iv = new ImageView(this);
		    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		    iv.setLayoutParams(new LinearLayout.LayoutParams(
		    		LinearLayout.LayoutParams.FILL_PARENT, 
		    		LinearLayout.LayoutParams.FILL_PARENT));
		     iv.setAdjustViewBounds(true);
		     // The placeholder stays visible until the image loader replaces it with the
		     // downloaded image.
		     iv.setImageDrawable(getResources().getDrawable(R.drawable.loading_large));
	    	SmartCityApplication.imageLoader.displayImage(imageUrls[i],  iv);
		     
   	     // The tag carries the page's URL on the view that is clicked.
   	     iv.setTag(imageUrls[i]);
   	     
   	     iv.setOnClickListener(pictureClickListener);
		     
		     viewList.add(iv);
		    	View indicatorView = new View(context);			      
		      // The pager opens on page 0, so only the first dot starts as selected.
		      if(i==0){
		      	setDotIndicator(indicatorView, true);
		      }else{
		      	setDotIndicator(indicatorView, false);
		      }
			   dotGroup.addView(indicatorView);
			   
			   indicatorViews.add(indicatorView);
		}
		BannerPagerAdapter adapter = new BannerPagerAdapter(viewList, imageUrls.length);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new DetailPagePageChangeListener(this));
		pager.setOnClickListener(pictureClickListener);
	}
	
	private StatusClickListener pictureClickListener = new ImagePreviewClickListener(this);
	
	/**
	 * 显示地图
	 */
	private void showMap()
	{
		ImageView imageview_map = (ImageView) findViewById(R.id.imageview_map);
		// Screens wider than 1024 px request a half-width, 150 px image: 1440 gives 720*150, while
		// 720 gives 720*300. The view itself stays full width and 300 px tall, and CENTER_CROP
		// scales the image to fill it.
		int width = SmartCityApplication.getScreenWidth();
		int staticMapWidth = width;
		int staticMapHeight = 300;	
		if(width > 1024) {
			staticMapWidth = (width/2);
			staticMapHeight = 150;
		}
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,300);
		imageview_map.setLayoutParams(params);
		imageview_map.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The location is written longitude first, then latitude, with a marker labelled A on the
		// same point at zoom 14.
		String mapUrl = "http://restapi.amap.com/v3/staticmap?location=" + longitude + "," + latitude 
				+ "&zoom=14&size=" + staticMapWidth + "*" + staticMapHeight 
				+ "&markers=mid,,A:" + longitude + "," + latitude 
				+ "&key=YOUR_AMAP_KEY";
		SmartCityApplication.imageLoader.displayImage(mapUrl,  imageview_map);
		imageview_map.setOnClickListener(new MapPoiClickListener(this));
	}
	
	
	/***
	 * 初始化Handler
	 */
	private void initHandler()
	{
		// Created on the UI thread before the loader thread starts.
		handler = new DetailHandler(this);
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_detail_amap_activity);
		context = this;
		Intent i = getIntent();
		houseId = i.getLongExtra("hid", -1);
		
		latitude = i.getDoubleExtra("x", -1);
		longitude = i.getDoubleExtra("y", -1);		
		thumbnailUrl = i.getStringExtra("thumb");
		distance = i.getStringExtra("distance");

		//添加地图层
		initHandler();
		// The map depends only on the Intent coordinates, so it is drawn before the detail
		// finishes loading.
		showMap();
		new Thread(loadRunnable).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// When activeFlag is false, MainActivity is opened before this screen finishes.
			if (SmartCityApplication.activeFlag) {
				((Activity) context).finish();
			} else {
				startActivity(new Intent(context, MainActivity.class));
				((Activity) context).finish();
			}
			overridePendingTransition(0, R.anim.zoom_exit);
		}
		// The default key handling still runs after the activity finishes.
		return super.onKeyDown(keyCode, event);
	}
}
