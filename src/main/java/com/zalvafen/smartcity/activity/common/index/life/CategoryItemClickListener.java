/*
 * Handles a pick in the region popup of LifeTelActivity. It closes the popup, clears the selected
 * ids, rebuilds the category data for the picked row and starts loadRunnable on a new thread. Row
 * 0 restores the all-region and all-category labels, and any other row reads its id and name from
 * categoryList.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
  final LifeTelActivity activity;
  
  CategoryItemClickListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
    this.activity.regionMenu.dismiss();
    this.activity.majorCategoryId = "-1";
    this.activity.buildCategoryListData(position);
    if (position == 0) {
      this.activity.majorCategoryId = "-1";
      this.activity.minorCategoryId = "-1";
      this.activity.regionText.setText("全部地区");
      this.activity.categoryText.setText("全部分类");
      this.activity.buildCategoryListData(0);
      (new Thread(this.activity.loadRunnable)).start();
      return;
    } 
    // categoryList is indexed by the raw list position, so its order must match the popup rows.
    this.activity.majorCategoryId = ((Map)this.activity.categoryList.get(position)).get("id").toString();
    this.activity.minorCategoryId = "-1";
    String name = ((Map)this.activity.categoryList.get(position)).get("name").toString();
    this.activity.regionText.setText(name);
    this.activity.categoryText.setText("全部分类");
    this.activity.buildSubCategoryListData(this.activity.majorCategoryId);
    (new Thread(this.activity.loadRunnable)).start();
  }
}
