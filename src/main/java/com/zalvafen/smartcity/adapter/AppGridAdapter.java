/*
 * Binds each map in items into a grid cell showing an app's title, version, size, icon, download
 * button and progress bar. There is no header row, so a cell's position is its index in items.
 * That index is stored as the tag on the cell and on its download button, for
 * AppGridItemClickListener and the caller's download listener to read back. The cell click
 * listener is built here over this adapter; the download listener comes from the constructor.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;
import java.util.Map;

public class AppGridAdapter extends BaseAdapter {

     private List extraItems = null;
     private LayoutInflater inflater;
     Context context;
     private int itemLayoutRes;
     private TextView titleView = null;
     private int lastSelected = 0;
     List items;
     /**
      * Reads items through this adapter at click time, so a cell's tag must stay a valid index
      * into items.
      */
     private StatusClickListener appClickListener = new AppGridItemClickListener(this);

     private View.OnClickListener linkClickListener  = new AppGridLinkClickListener(this);

     private StatusClickListener downloadClickListener;
 
     public AppGridAdapter(Context c,
    		 	int resource,
    			List data,	
    			StatusClickListener downloadClickListener)
     {
    	 this.context = c;
    	 this.items = data;
    	 this.itemLayoutRes=resource;
    	 this.downloadClickListener = downloadClickListener;
    	 inflater =LayoutInflater.from(c);
          
     }
         
     public int getCount(){	 
    	 return items.size();
     }

     public Object getItem(int position) {  
    	 return position;
     }

     public long getItemId(int position) {  
    	 return position;
     }

     /**
      * One layout serves every cell, so any recycled view can be rebound.
      */
     public int getViewTypeCount(){
    	 return 1;
     }
  
     public View getView(int position, View convertView, ViewGroup parent)
     {  
    	 if(convertView == null){    	 
    		 convertView = inflater.inflate(this.itemLayoutRes, null);
    	 }
    	 
         TextView appTitle = (TextView)convertView.findViewById(R.id.app_title_code);
         TextView appVersion = (TextView)convertView.findViewById(R.id.app_version_code);
         TextView appSize = (TextView)convertView.findViewById(R.id.app_size_code);
         ImageView appIcon = (ImageView)convertView.findViewById(R.id.app_icon);	    
         Button openApp = (Button)convertView.findViewById(R.id.app_open);
         Button downApp = (Button)convertView.findViewById(R.id.app_down);
         ProgressBar bar = (ProgressBar)convertView.findViewById(R.id.progressBar_layout);
         
         // Every key read below must be present, since toString on a missing value throws
         // NullPointerException. type, show_progress, max_progress and progress must parse as int,
         // or a NumberFormatException escapes getView.
         Map m = (Map)this.items.get(position);    
		 String  title = m.get("title").toString();
		String  version = "版本号:" + m.get("version").toString();		 
		String  size = "大小:" + m.get("size").toString() + "m";		
		String  thumb = m.get("thumb").toString();
		 String  price = m.get("price").toString();
												


		 int  type = Integer.parseInt(m.get("type").toString());
		 int  show_progress = Integer.parseInt(m.get("show_progress").toString());
		 int  max_progress = Integer.parseInt(m.get("max_progress").toString());
		 int  progress = Integer.parseInt(m.get("progress").toString());
		 
		 boolean exist = Boolean.parseBoolean(m.get("exist").toString());
		 String  link = m.get("link").toString();
		 String  download = m.get("download").toString();

		 //打开app button显示或隐藏
		 openApp.setVisibility(View.GONE);
		 // Type 0 hides the download button. Other types show it only for a non-empty download
		 // value, with price as the label and the item index as the tag.
		 if(type == 0){
			 downApp.setVisibility(View.GONE);
		 }else{			 
			 //安装app button显示或隐藏
			 if( download == ""|| download == null||download.length() <= 0)
	         {
				 downApp.setVisibility(View.GONE);
	         }
			 else{
			 downApp.setText(price);
	            	 downApp.setVisibility(View.VISIBLE);
	                 downApp.setOnClickListener(this.downloadClickListener);
	                 downApp.setTag(position);//position传入参数
	                 
	            }
		 }
		 
		 // Replaces the label set above whatever the visibility: exist true shows 打开, false shows
		 // price.
		 if(exist){
	    	 downApp.setText("打开");
	                 
	     }else{
	             downApp.setText(price);
	     }

		 // Zero hides and empties the bar; otherwise, for example, max_progress 100 with progress
		 // 30 shows 30 percent.
		 if(show_progress == 0){
			bar.setVisibility(View.GONE); 
			bar.setMax(0);
			 bar.setProgress(0);	
		 }else{
			bar.setVisibility(View.VISIBLE); 
			 bar.setMax(max_progress);
			 bar.setProgress(progress);		
		 }	 
		     	 
	        // The placeholder goes in first, so a reused cell shows no stale icon before the
	        // loader is given thumb.
	        appIcon.setImageResource(R.drawable.ic_bg_thumb);
		    
		    SmartCityApplication.imageLoader.displayImage(thumb, appIcon);
		    appTitle.setText(title);
		    appVersion.setText(version);
		    appSize.setText(size);
		     convertView.setOnClickListener(this.appClickListener);
		     // The tag is the items index that AppGridItemClickListener parses back.
		     convertView.setTag(position);

    	 return convertView;
     }
}
