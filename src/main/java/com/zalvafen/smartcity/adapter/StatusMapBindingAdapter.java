/*
 * Binds maps to rows by pairing keys with view ids, like the other map adapter, but text values go
 * through StringUtils.removeWhitespace and have a trailing "/0" cut off. An optional status text
 * view is coloured from the map's "status" value and gets the click listener. Both that view and
 * the row are tagged with the map's "index" value instead of the list position.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.NetworkFileUtils;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class StatusMapBindingAdapter extends BaseAdapter{
	private Context context=null;	
	private LayoutInflater inflater;
	private List items;
	private String[] keys;
	private int[] viewIds;
	private int layoutId;
	private int statusId=0;
	
	private int width=0;
	
	private int imageId=0;
	private boolean fixedImage=false;
	
	private StatusClickListener clickListener;
	/**
	 * keys and viewIds are parallel arrays, and keys must be at least as long as viewIds. A
	 * statusId of 0 turns off the status view handling.
	 */
	public StatusMapBindingAdapter(Context context,List items,int layoutId,String[] keys,int[] viewIds,int width,int imageId,boolean fixedImage,int statusId,StatusClickListener clickListener){
		this.context=context;
		this.width=width;
		this.imageId=imageId;
		this.fixedImage=fixedImage;
		this.items=items;
		this.layoutId=layoutId;
		this.keys=keys;
		this.viewIds=viewIds;
		this.statusId=statusId;
		this.clickListener=clickListener;		
		inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return id;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so colours and tags start from the layout's
		// defaults each time.
		View view=inflater.inflate(layoutId, null);
		Map map=(Map)this.items.get(position);
		int len=viewIds.length;
		for(int i=0;i<len;i++){
			View cView=view.findViewById(viewIds[i]);
			bindView(cView,map,keys[i]);			
		}
		//set ImageView width
		if(fixedImage){
			ImageView iView=(ImageView)view.findViewById(imageId);			
			// For example, width 720 gives an image 144 wide (720/5) and 108 high (720*3/20),
			// using integer division and stretched with FIT_XY.
			int width=this.width*3/20;
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(this.width/5,width);
			iView.setLayoutParams(params);
			iView.setScaleType(ImageView.ScaleType.FIT_XY);			
		}
		
		if(statusId!=0){
			// The tag is the map's "index" value, or null if the key is absent, so the listener
			// receives that value rather than the row position.
			view.findViewById(statusId).setTag(map.get("index"));
			view.findViewById(statusId).setOnClickListener(clickListener);
			// "status" must be present and parse as an integer, or getView throws. 0 gives red and
			// 1 gives light green; any other value keeps the layout's colour, because the row was
			// just inflated.
			int status=Integer.parseInt(map.get("status").toString());
			
			if(status==0){
				ColorStateList redColor=context.getResources().getColorStateList(R.color.red);
				((TextView)view.findViewById(statusId)).setTextColor(redColor);				
			}else if(status==1){
				ColorStateList greenColor=context.getResources().getColorStateList(R.color.light_green);
				((TextView)view.findViewById(statusId)).setTextColor(greenColor);
			}
		}
		
		// The row's tag also uses "index", so any code reading row tags gets that value rather
		// than a position.
		view.setTag(map.get("index"));
		return view;
	}
	
	public void bindView(View view,Map map,String key){
		Object value=map.get(key);
		if(view instanceof TextView){
			String text="";
			if(value==null){
				text="";
			}else{
				text=StringUtils.removeWhitespace((value.toString()));
			}
			
			// indexOf finds the first "/0", not the last. For example, "12/0" becomes "12", and
			// "3/0/0" becomes "3".
			if(text.endsWith("/0")){
				int end=text.indexOf("/0");
				LogUtil.log("", "end:"+end+",temp:"+text);
				text=text.substring(0, end);
			}
			((TextView)view).setText(text);
		}else if(view instanceof ImageView){
			// Image binding works as in the other map adapter: null clears the image, a numeric
			// string is used as a resource id, and any other string is loaded as a URL.
			if(value==null){
				((ImageView)view).setImageResource(0);
			}else{
				if(NetworkFileUtils.isNumeric(value.toString())){
					int resId=(value==null||value.toString().equals(""))?0:Integer.parseInt(value.toString());
					(((ImageView)view)).setImageResource(resId);
				}else{
					String url= value==null?null:value.toString();
					if(url!=null)SmartCityApplication.imageLoader.displayImage(url, (ImageView)view);
				}
			}
		}
	}
}
