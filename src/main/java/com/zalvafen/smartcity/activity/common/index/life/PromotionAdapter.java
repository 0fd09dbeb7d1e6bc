/*
 * Adapts the activity's promotionList, a list of maps, to list rows. Count, items and ids all come
 * straight from that list. Each getView call inflates a fresh life_promotion_list_item row and
 * stores a new PromotionViewHolder both in the activity's viewHolder field and as the row tag. It
 * then fills the id, title and source text and sets up the thumbnail from the icon entry.
 */
package com.zalvafen.smartcity.activity.common.index.life;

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

import java.util.Map;

public class PromotionAdapter extends BaseAdapter {
  final LifePromotionActivity activity;
  
  public PromotionAdapter(LifePromotionActivity activity) {
    this.activity = activity;
  }
  
  public int getCount() {
    return this.activity.promotionList.size();
  }
  
  public Object getItem(int position) {
    return this.activity.promotionList.get(position);
  }
  
  public long getItemId(int position) {
    // The row position doubles as the item id.
    return position;
  }
  
  public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
    this.activity.viewHolder = new PromotionViewHolder();
    this.activity.inflater = LayoutInflater.from(this.activity.context);
    // The passed convertView is replaced, so each call builds a new row view.
    convertView = this.activity.inflater.inflate(R.layout.life_promotion_list_item, null);
    this.activity.viewHolder = new PromotionViewHolder();
    this.activity.viewHolder.idText = (TextView)convertView.findViewById(R.id.life_promotion_item_id);
    this.activity.viewHolder.titleText = (TextView)convertView.findViewById(R.id.life_promotion_item_title);
    this.activity.viewHolder.sourceText = (TextView)convertView.findViewById(R.id.life_promotion_item_source);
    this.activity.viewHolder.iconView = (ImageView)convertView.findViewById(R.id.life_promotion_thumb);
    convertView.setTag(this.activity.viewHolder);
    // The map must hold the id, title, source and icon entries, since each one is converted with
    // toString.
    Map map = (Map)this.activity.promotionList.get(paramInt);
    this.activity.viewHolder.idText.setText(map.get("id").toString());
    this.activity.viewHolder.titleText.setText(map.get("title").toString());
    this.activity.viewHolder.sourceText.setText(map.get("source").toString());
    String icon = map.get("icon").toString();
    if (icon != null && !icon.equals("") && icon.length() > 0) {
      // A numeric icon string is parsed as a resource id and set on the view, and the view is then
      // hidden.
      if (NetworkFileUtils.isNumeric(icon)) {
        this.activity.viewHolder.iconView.setLayoutParams(new LinearLayout.LayoutParams(40, 40));
        this.activity.viewHolder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (icon == null) {
          paramInt = 0;
        } else {
          paramInt = Integer.parseInt(icon.toString());
        } 
        this.activity.viewHolder.iconView.setImageResource(paramInt);
        this.activity.viewHolder.iconView.setVisibility(View.GONE);
      } else {
        this.activity.viewHolder.iconView.setLayoutParams(new LinearLayout.LayoutParams(40, 40));
        this.activity.viewHolder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SmartCityApplication.imageLoader.displayImage(icon, this.activity.viewHolder.iconView);
        this.activity.viewHolder.iconView.setVisibility(View.VISIBLE);
      } 
    } else {
      this.activity.viewHolder.iconView.setImageResource(0);
      this.activity.viewHolder.iconView.setVisibility(View.GONE);
    } 
    return convertView;
  }
}
