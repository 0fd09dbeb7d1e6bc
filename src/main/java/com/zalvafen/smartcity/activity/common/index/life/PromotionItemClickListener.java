/*
 * Opens NewsSingleChannelActivity when a promotion row is tapped, passing the row's source text
 * and the activity's channelId as extras, with a slide-in-from-right transition.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsSingleChannelActivity;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {
  final LifePromotionActivity activity;
  
  PromotionItemClickListener(LifePromotionActivity activity) {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View view, int paramInt, long paramLong) {
    Intent intent = new Intent();
    // The source is read from the tapped row's own TextView rather than from promotionList, so it
    // is whatever getView displayed.
    intent.putExtra("source", ((TextView)view.findViewById(R.id.life_promotion_item_source)).getText().toString());
    intent.putExtra("channelId", this.activity.channelId);
    intent.setClass(this.activity.context, NewsSingleChannelActivity.class);
    this.activity.startActivity(intent);
    this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }
}
