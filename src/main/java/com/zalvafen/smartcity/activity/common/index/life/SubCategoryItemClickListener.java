package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
  final LifeTelActivity activity;
  
  SubCategoryItemClickListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Setting minorCategoryId makes the load task query this one subcategory instead of every
   * subcategory of the major category.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    this.activity.updateSubCategorySelection(paramInt);
    this.activity.categoryMenu.dismiss();
    this.activity.minorCategoryId = ((Map)this.activity.subCategoryList.get(paramInt)).get("id").toString();
    String str = ((Map)this.activity.subCategoryList.get(paramInt)).get("name").toString();
    this.activity.categoryText.setText(str);
    (new Thread(this.activity.loadRunnable)).start();
  }
}
