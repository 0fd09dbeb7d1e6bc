/*
 * Fills list rows from a list of maps, one map per row, putting app and subject fields into text
 * views and loading the thumbnail through the application's shared image loader. Every row view is
 * tagged with its position and given the single shared click listener, so the listener gets a view
 * whose tag is the row index.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppInfoAdapter extends BaseAdapter{
	private Context context;
	
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list. A null list makes getCount
	 * throw a NullPointerException.
	 */
	private List items=new ArrayList();
	private StatusClickListener clickListener;
	private int layoutRes;
	public AppInfoAdapter(Context context,int layoutRes,List items,StatusClickListener clickListener){
		this.context=context;
		this.items=items;
		this.layoutRes=layoutRes;
		inflater=LayoutInflater.from(context);
		this.clickListener=clickListener;		
	}


	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row id is simply the position.
		return id;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=convertView;
		// Recycled rows are reused as they are; only a missing convertView is inflated. This is
		// safe because every field below is rewritten on each call.
		if(view==null){
			view=inflater.inflate(layoutRes, null);
		}
		Map map=(Map)this.items.get(position);
		
		TextView appid=(TextView)view.findViewById(R.id.tv_appinfo_appid);
		
		TextView appName=(TextView)view.findViewById(R.id.tv_appInfo_appName);
		
		TextView subjectId=(TextView)view.findViewById(R.id.tv_appInfo_subjectId);
		
		TextView subjectType=(TextView)view.findViewById(R.id.tv_appInfo_subjectType);
		
		TextView floodId=(TextView)view.findViewById(R.id.tv_appInfo_floodId);
		
		TextView floodUrl=(TextView)view.findViewById(R.id.tv_appInfo_floodUrl);
		
		ImageView imageView=(ImageView)view.findViewById(R.id.tv_appInfo_thumb);
		
		TextView desc=(TextView)view.findViewById(R.id.tv_appInfo_desc);
		
		// Every key read here must map to a non-null value, or toString throws a
		// NullPointerException. Note the mapping: "id" fills the subject id, "source" fills
		// floodId, and "name" fills the description.
		String appidStr=map.get("app_id").toString();
		String appNameStr=map.get("app_name").toString();
		
		String subjectIdStr=map.get("id").toString();
		String imageUrl=map.get("thumb").toString();
		String descStr=map.get("name").toString();
		
		String subjectTypeStr=map.get("type").toString();
		String floodIdStr=map.get("source").toString();
		String floodUrlStr=map.get("source_url").toString();
		
		appid.setText(appidStr);
		appName.setText(appNameStr);
		
		subjectId.setText(subjectIdStr);
		subjectType.setText(subjectTypeStr);
		floodId.setText(floodIdStr);
		floodUrl.setText(floodUrlStr);
		
		SmartCityApplication.imageLoader.displayImage(imageUrl, imageView);
		desc.setText(descStr);
		
		
		// The tag is reset on each bind, so a recycled view carries its current position and not
		// the one it was first inflated for.
		view.setTag(position);
		view.setOnClickListener(clickListener);
		
		return view;
	}

}
