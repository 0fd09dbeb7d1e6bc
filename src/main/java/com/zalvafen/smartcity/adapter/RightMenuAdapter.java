/*
 * Binds MenuItem2 objects to menu rows that have three click regions. Each region is tagged with
 * the row position and gets its own listener. The third region appears only for checked items, and
 * inside it a lock icon appears only for enabled items. Recycled rows are rebound completely,
 * including visibility and listeners.
 */
package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;

public class RightMenuAdapter extends BaseAdapter{
	private List items;
	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;
	
	private StatusClickListener clickListener;
	private StatusClickListener secondClickListener;
	private StatusClickListener thirdClickListener;
	public RightMenuAdapter(Context context,int res,List items,
			StatusClickListener clickListener,StatusClickListener secondClickListener,StatusClickListener thirdClickListener){
		this.context=context;
		this.items=items;
		this.layoutRes=res;
		inflater=LayoutInflater.from(context);
		this.clickListener=clickListener;
		this.secondClickListener=secondClickListener;
		this.thirdClickListener=thirdClickListener;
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
		View view=convertView;
		// Only a missing convertView is inflated. Recycled rows work because every view state
		// below is set on each call.
		if(view==null){
			view=inflater.inflate(layoutRes, null);
		}
		LinearLayout first=(LinearLayout)view.findViewById(R.id.menuStatusLinearLayout1);
		ImageView iconImageView=(ImageView)view.findViewById(R.id.menuStatusImageView1);
		TextView titleTextView=(TextView)view.findViewById(R.id.menuStatusTextView2);
		TextView urlTextView=(TextView)view.findViewById(R.id.menuStatusTextView1);
		
		// The tags are reset on each bind so the listeners receive the current position, not a
		// stale one from a recycled row.
		first.setTag(position);
		first.setOnClickListener(clickListener);
		
		LinearLayout second=(LinearLayout)view.findViewById(R.id.menuStatusLinearLayout2);
		TextView tagTextView=(TextView)view.findViewById(R.id.menuStatusTextView3);
		second.setTag(position);
		second.setOnClickListener(secondClickListener);
		
		RelativeLayout thirdLayout=(RelativeLayout)view.findViewById(R.id.menuStatusImageView2);
		ImageView lockImageView=(ImageView)view.findViewById(R.id.menuStatusImageView2lock);
		
		
		MenuItem2 menuItem=(MenuItem2)items.get(position);
		
		boolean enabled=menuItem.enabled;
		boolean isCheck=menuItem.checked;		
		String url=menuItem.url;
		String tag=menuItem.tag;		
		String icon=menuItem.icon;
		
		// The leading icon is always the same arrow drawable. The item's url string is shown as
		// the title, and its icon string goes into the other text view.
		iconImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.functions_icon_arrow));
		titleTextView.setText(url);
		urlTextView.setText(icon);
		
		// A null or empty tag shows a fixed placeholder text meaning there are no payment records.
		tagTextView.setText(TextUtils.isEmpty(tag)?"无缴费记录":tag);
		
		// Checked items show the third region and get its listener. The enabled flag only switches
		// the lock icon.
		if(isCheck){
			thirdLayout.setVisibility(View.VISIBLE);
			if(enabled){
				lockImageView.setVisibility(View.VISIBLE);	
			}else{
				lockImageView.setVisibility(View.GONE);
			}
			thirdLayout.setTag(position);
			thirdLayout.setOnClickListener(thirdClickListener);
		}else{
			thirdLayout.setVisibility(View.GONE);
			// The listener is removed when the region is hidden, so a recycled row does not keep
			// the listener from its previous binding.
			thirdLayout.setOnClickListener(null);
		}
		
		return view;
	}

}
