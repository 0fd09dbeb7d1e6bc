/*
 * Binds IndexLeftMenuListDataStruct entries to menu rows that show an optional image, a title, a
 * number from getSortIndex() and up to three child titles. The title group and the three child
 * entries get the two listeners passed to the constructor. Tags on those views tell the listeners
 * which row, and which child slot, was tapped. Rows are recycled, so every view whose state
 * depends on the data is set on each bind, both arrows included.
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
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.bean.index.MenuEntry;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;

public class IndexMenuAdapter extends BaseAdapter {
	
    private int layoutResId;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The row count comes from items.size() in getCount(), not from this value.
     */
    private int count;
    private ArrayList items;
    
    private StatusClickListener titleClickListener;
    private StatusClickListener itemClickListener;

    public IndexMenuAdapter(Context context, int layoutResId, int count, ArrayList items, StatusClickListener titleClickListener, StatusClickListener itemClickListener) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.count = count;
        this.items = items;
        this.titleClickListener = titleClickListener;
        this.itemClickListener = itemClickListener;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
        }
		
		ImageView imageView = (ImageView)convertView.findViewById(R.id.sub_menu_image);
	    LinearLayout layoutTitleGroup = (LinearLayout)convertView.findViewById(R.id.layoutTitleGroup);
	    TextView tvDataName = (TextView)convertView.findViewById(R.id.data_name);
		TextView tvCount = (TextView)convertView.findViewById(R.id.sub_menu_count);
		TextView entry0 = (TextView)convertView.findViewById(R.id.sub_menu_entry_1);
		TextView entry1 = (TextView)convertView.findViewById(R.id.sub_menu_entry_2);
		TextView entry2 = (TextView)convertView.findViewById(R.id.sub_menu_entry_3);
		ImageView arrow1 = (ImageView) convertView.findViewById(R.id.sub_menu_arrow_2);
		ImageView arrow2 = (ImageView) convertView.findViewById(R.id.sub_menu_arrow_3); 
		
		// Prepare data
		IndexLeftMenuListDataStruct iisni = (IndexLeftMenuListDataStruct)items.get(position);
		// This local hides the count field; it holds the entry's sort index, which is what tvCount
		// displays.
		int count = iisni.getSortIndex();
		// The subtitle string is used as the image URL.
		String url = iisni.getSubtitle();
		String strTitle = iisni.getTitle();
		
	    List list = iisni.getChildren();
	    // Only the first three children are shown, and slots with no child stay null; for example,
	    // an entry with two children gives {a, b, null}.
	    String[] menu = new String[3];
	    int size = list.size(); 
	    if(size > 3) size = 3;
	    
	    for(int i = 0; i< size; ++i) {
	    	MenuEntry ni = (MenuEntry)list.get(i);
	    	menu[i] = ni.title;
	    }

	    // A null or empty URL skips the loader and clears the image, so a recycled row does not
	    // keep the previous entry's picture.
	    if(url!=null && url.length() > 0) {
	    	SmartCityApplication.imageLoader.displayImage(url, imageView);
	    } else {
	    	// 置空
	    	imageView.setImageResource(0);
	    }
	    // The image and, below, the title group are tagged with the row position as a boxed
	    // Integer; the title group then gets titleClickListener.
	    imageView.setTag(Integer.valueOf(position));
	    
	    // Put strings to the interfaces
	    tvDataName.setText(strTitle);
	    layoutTitleGroup.setTag(Integer.valueOf(position));
	    layoutTitleGroup.setOnClickListener(titleClickListener);
	    
	    tvCount.setText(String.valueOf(count));
	    entry0.setText(menu[0]);
	    entry1.setText(menu[1]);
	    entry2.setText(menu[2]);
	    
	    // 顺带传entry之间的指针
	    entry0.setTag(R.id.news_group_position,Integer.valueOf(position));
	    // Child slots carry the row position under news_group_position, set just above, and a
	    // 1-based slot number (1, 2, 3) under news_item_position.
	    entry0.setTag(R.id.news_item_position,Integer.valueOf(1));
	    entry0.setOnClickListener(itemClickListener);

	    entry1.setTag(R.id.news_group_position,Integer.valueOf(position));
	    entry1.setTag(R.id.news_item_position,Integer.valueOf(2));
	    entry1.setOnClickListener(itemClickListener);

	    entry2.setTag(R.id.news_group_position,Integer.valueOf(position));
	    entry2.setTag(R.id.news_item_position,Integer.valueOf(3));
	    entry2.setOnClickListener(itemClickListener);
	    
	    // An empty or missing title overwrites the slot number with -1, so a tap on that entry
	    // carries -1 instead of a slot; in the {a, b, null} example, entry2 ends with -1.
	    if("".equals(menu[0]) || menu[0] == null) {
	    	entry0.setTag(R.id.news_item_position,Integer.valueOf(-1));
	    }
	    // Entries two and three have arrows that are hidden along with an empty slot. Both
	    // branches set visibility because a recycled row may still have the state of an earlier
	    // entry.
	    if("".equals(menu[1]) || menu[1] == null) {
	    	arrow1.setVisibility(android.view.View.GONE);
	    	entry1.setTag(R.id.news_item_position,Integer.valueOf(-1));
	    } else {
	    	arrow1.setVisibility(android.view.View.VISIBLE);
	    }
	    if("".equals(menu[2]) || menu[2] == null) {
	    	arrow2.setVisibility(android.view.View.GONE);
	    	entry2.setTag(R.id.news_item_position,Integer.valueOf(-1));
	    } else {
	    	arrow2.setVisibility(android.view.View.VISIBLE);
	    }
		
		return convertView;
	}

}
