/*
 * Binds each map in a list to a row by pairing keys[i] with the view viewIds[i]: text views get
 * the value as a string, and image views get either a drawable resource id or a URL for the shared
 * image loader. The constructor also chooses an optional fixed size for one image and an optional
 * child view that gets the click listener.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.NetworkFileUtils;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;
import java.util.Map;

public class MapBindingAdapter extends BaseAdapter{
	private Context context=null;
	
	
	private LayoutInflater inflater;
	private List items;
	private String[] keys;
	private int[] viewIds;
	private int layoutId;
	private int clickId;
	
	private int width=0;
	
	private int imageId=0;
	private boolean fixedImage=false;
	
	private StatusClickListener clickListener;
	/**
	 * keys and viewIds are parallel arrays, and keys must be at least as long as viewIds. A
	 * clickId of 0 means no click target.
	 */
	public MapBindingAdapter(Context context,List items,int layoutId,String[] keys,int[] viewIds,int width,int imageId,boolean fixedImage,int clickId,StatusClickListener clickListener){
		this.context=context;
		this.width=width;
		this.imageId=imageId;
		this.fixedImage=fixedImage;
		this.items=items;
		this.layoutId=layoutId;
		this.keys=keys;
		this.viewIds=viewIds;
		this.clickId=clickId;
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
		// A fresh row is inflated on every call and convertView is ignored, so nothing carries
		// over from a previously shown row.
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
			// The size comes from the width passed in, using integer division. For example, width
			// 1080 gives an image 216 wide (1080/5) and 162 high (1080*3/20), a 4:3 box that
			// FIT_XY stretches the image to fill.
			int width=this.width*3/20;
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(this.width/5,width);
			iView.setLayoutParams(params);
			iView.setScaleType(ImageView.ScaleType.FIT_XY);			
		}
		
		if(clickId!=0){
			// The click target's tag is the row position, which is what the listener receives.
			view.findViewById(clickId).setTag(position);
			view.findViewById(clickId).setOnClickListener(clickListener);
		}
		
		view.setTag(position);
		return view;
	}
	
	/**
	 * A null value clears the view: empty text, or image resource 0. For image views, a string
	 * that NetworkFileUtils.isNumeric accepts is parsed as a drawable resource id; any other
	 * string is passed to the image loader as a URL. Views that are neither TextView nor ImageView
	 * are left untouched.
	 */
	protected void bindView(View view,Map map,String key){
		Object value=map.get(key);
		if(view instanceof TextView){
			String text="";
			if(value==null){
				text="";
			}else{
				text=value.toString();
			}
			((TextView)view).setText(text);
		}else if(view instanceof ImageView){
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
