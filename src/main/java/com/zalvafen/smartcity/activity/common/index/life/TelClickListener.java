/*
 * Dispatches clicks for the phone-directory screen's buttons by comparing the clicked view with
 * the activity's fields. Search opens LifeTelSearchActivity, back finishes the screen, and region
 * and category open their popups anchored to the button.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class TelClickListener extends StatusClickListener {
  final LifeTelActivity activity;
  
  TelClickListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Buttons respond only when isRepeatedTap returns false. Each view is matched by identity against
   * the activity's button fields.
   */
  public void onClick(View v) {
    if (!super.isRepeatedTap())
      if (v == this.activity.searchButton) {
        Intent intent = new Intent();
        intent.setClass(this.activity, LifeTelSearchActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
      } else {
        if (v == this.activity.backButton) {
          ((Activity)this.activity.context).finish();
          this.activity.overridePendingTransition(0, R.anim.push_right_out);
          return;
        } 
        if (v == this.activity.regionButton) {
          this.activity.regionMenu.show(this.activity.regionButton);
          return;
        } 
        // The category popup opens only once categoryMenu exists and a major category is chosen. A
        // majorCategoryId of "-1" means none is chosen, as CategoryItemClickListener sets for row
        // 0.
        if (v == this.activity.categoryButton) {
          if (this.activity.categoryMenu == null) {
            Toast.makeText(this.activity.context, "请先选择分类", 1000).show();
            return;
          } 
          if (this.activity.majorCategoryId.equals("-1")) {
            Toast.makeText(this.activity.context, "请先选择大类!", 1000).show();
            return;
          } 
          this.activity.categoryMenu.show(this.activity.categoryButton);
          return;
        } 
      }  
  }
}
