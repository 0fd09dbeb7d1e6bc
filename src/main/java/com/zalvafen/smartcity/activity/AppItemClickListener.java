package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.bean.index.MenuDetail;
import com.zalvafen.smartcity.utils.StatusClickListener;

class AppItemClickListener extends StatusClickListener
{
  final LeftMenuFragment owner;

  AppItemClickListener(LeftMenuFragment paramIndexFragment)
  {
    this.owner = paramIndexFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Proceeds only when the inherited isLoggedIn() returns false.
    if (!super.isLoggedIn())
    {
      MenuDetail localMenuDetail = this.owner.indexInfo.getFeatured();
      if (localMenuDetail != null)
      {
        int i = localMenuDetail.sort;
        String str1 = localMenuDetail.name;
        String str2 = localMenuDetail.label;
        String str3 = localMenuDetail.remark;
        // An installed package named by label is opened with remark. Otherwise only sort 1 opens
        // the detail page, with name as app_id, and other sort values do nothing.
        if (this.owner.isPackageInstalled(str2))
          this.owner.openApp(str2, str3);
        else if (i == 1)
        {
          Intent localIntent = new Intent();
          localIntent.setClass(this.owner.context, AppDetailActivity.class);
          localIntent.putExtra("app_id", str1);
          this.owner.startActivity(localIntent);
          ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
        }
      }
    }
  }
}
