/*
 * Fills each row from a Map by pairing keys[i] with the view id viewIds[i]. Text views get the
 * value as a string. Image views are sized to the constructor's width and height and show a
 * placeholder, a drawable resource or an image loaded from a URL, depending on the value.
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

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.NetworkFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MappedItemAdapter extends BaseAdapter
{
	private int width;
	private int height;
	private LayoutInflater inflater;
	private int layoutResId;
	private List items = new ArrayList();
	private String[] keys;
	private int[] viewIds;
	private Context context;
	
	public MappedItemAdapter(Context context, int width, int height, int layoutResId, List items, String[] keys, int[] viewIds)
	{
		this.context = context;
		this.items = items;
		this.keys = keys;
		this.layoutResId = layoutResId;
		this.viewIds = viewIds;
		this.width = width;
		this.height = height;
		this.inflater = LayoutInflater.from(context);
	}
	
	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(layoutResId, null);
		}
		
		Map map = (Map)items.get(position);
		
		// The loop runs over viewIds, so keys must have at least as many entries; views that are
		// neither TextView nor ImageView are left unchanged.
		for(int i = 0; i < viewIds.length; i++)
		{
			Object value = map.get(keys[i]);
			View view = convertView.findViewById(viewIds[i]);
			// A missing key or a null value shows as an empty string.
			if(view instanceof TextView) ((TextView)view).setText((value==null)?"":value.toString());
			else if(view instanceof ImageView)
			{
				((ImageView)view).setImageResource(R.drawable.ic_item_normal);
				// The placeholder set just above clears any picture a recycled row showed; size
				// and FIT_XY scaling are reapplied on each bind.
				view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
				((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
				
				// Value choice: null or "" keeps the placeholder, a numeric string is parsed with
				// Integer.parseInt and used as a drawable resource id, and any other string is
				// passed to the shared image loader.
				if(value == null || value.equals("")) {
					((ImageView)view).setImageResource(R.drawable.ic_item_normal);
				}
				else if(NetworkFileUtils.isNumeric(value.toString()))
				{
					((ImageView)view).setImageResource((value==null)?R.drawable.ic_item_normal:Integer.parseInt(value.toString()));
				}
				else
				{
					if(value!=null) {
						SmartCityApplication.imageLoader.displayImage(value.toString(), (ImageView)view);
					} else ((ImageView)view).setImageResource(R.drawable.ic_item_normal);
				}
			}
		}
		return convertView;
	}
}
