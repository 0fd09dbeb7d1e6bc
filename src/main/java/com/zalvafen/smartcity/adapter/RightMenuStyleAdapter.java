/*
 * Binds MenuEntry objects to the same three-region menu rows, with each region tagged by position
 * and given its own listener. The leading icon is chosen by a type string that setType can change.
 * The third region is shown only for checked entries, and its arrow only for enabled ones.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

public class RightMenuStyleAdapter extends BaseAdapter{
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;
	
	private StatusClickListener clickListener;
	private StatusClickListener secondClickListener;
	private StatusClickListener thirdClickListener;
	
	/**
	 * type is compared on every getView call, so a null value makes getView throw. "1" selects the
	 * public icon and "2" the charge icon.
	 */
	private String type ;
	public RightMenuStyleAdapter(Context context,int res,List items,String type,
			StatusClickListener clickListener,StatusClickListener secondClickListener,StatusClickListener thirdClickListener){
		this.context=context;
		this.items=items;
		this.type=type;
		this.layoutRes=res;
		inflater=LayoutInflater.from(context);
		this.clickListener=clickListener;
		this.secondClickListener=secondClickListener;
		this.thirdClickListener=thirdClickListener;
	}
	
	/**
	 * Only the field changes here. Rows already shown keep their old icon until they are bound
	 * again, for example after notifyDataSetChanged.
	 */
	public void setType(String type){
		this.type=type;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=convertView;
		if(view==null){
			// Only a missing convertView is inflated. Rows are then fully rebound below, except
			// for the icon when type matches neither value.
			view=inflater.inflate(this.layoutRes, null);
		}
		LinearLayout first=(LinearLayout)view.findViewById(R.id.menuStatusLinearLayout1);
		ImageView icon=(ImageView)view.findViewById(R.id.menuStatusImageView1);
		TextView title=(TextView)view.findViewById(R.id.menuStatusTextView2);
		TextView recode=(TextView)view.findViewById(R.id.menuStatusTextView1);
		
		// Each region's tag is reset to the current position so reused rows report the right
		// index.
		first.setTag(position);
		first.setOnClickListener(clickListener);
		
		LinearLayout second=(LinearLayout)view.findViewById(R.id.menuStatusLinearLayout2);
		TextView right=(TextView)view.findViewById(R.id.menuStatusTextView3);
		second.setTag(position);
		second.setOnClickListener(secondClickListener);
		
		RelativeLayout third=(RelativeLayout)view.findViewById(R.id.menuStatusImageView2);
		ImageView arrow=(ImageView)view.findViewById(R.id.menuStatusImageView2lock);
		
		
		MenuEntry menuItem=(MenuEntry)items.get(position);
		
		boolean enabled=menuItem.isEnabled();
		boolean isCheck=menuItem.isChecked();		
		// getIcon fills the right-hand text and getUrl fills the record text; no image is loaded
		// from either.
		String titleStr=menuItem.getTitle();
		String rightStr=menuItem.getIcon();		
		String recordStr=menuItem.getUrl();
		
		if(type.equals("1")){
			// A type other than "1" or "2" leaves whatever drawable the view already has, either
			// the layout's default or one from an earlier binding.
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_public));
		}else if(type.equals("2")){
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_charge));
		}
		
		title.setText(titleStr);
		recode.setText(recordStr);
		
		right.setText(rightStr);
		
		// A checked entry shows the third region with its listener, and enabled decides whether
		// the arrow inside it is visible.
		if(isCheck){
			third.setVisibility(View.VISIBLE);
			if(enabled){
				arrow.setVisibility(View.VISIBLE);	
			}else{
				arrow.setVisibility(View.GONE);
			}
			third.setTag(position);
			third.setOnClickListener(thirdClickListener);
		}else{
			third.setVisibility(View.GONE);
			// The listener is removed so a hidden region in a recycled row no longer carries the
			// old one.
			third.setOnClickListener(null);
		}
		
		return view;
	}

}
