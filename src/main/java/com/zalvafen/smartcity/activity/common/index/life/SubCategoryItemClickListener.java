/*
 * Handles a pick in the category popup. It updates the selection, closes the popup, stores the
 * picked row's id as minorCategoryId, shows its name in categoryText and starts loadRunnable on a
 * new thread.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
  final LifeTelActivity activity;
  
  SubCategoryItemClickListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
    this.activity.updateSubCategorySelection(position);
    this.activity.categoryMenu.dismiss();
    this.activity.minorCategoryId = ((Map)this.activity.subCategoryList.get(position)).get("id").toString();
    String name = ((Map)this.activity.subCategoryList.get(position)).get("name").toString();
    this.activity.categoryText.setText(name);
    (new Thread(this.activity.loadRunnable)).start();
  }
}
