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

  AppItemClickListener(LeftMenuFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Proceeds only when the inherited isRepeatedTap() returns false.
    if (!super.isRepeatedTap())
    {
      MenuDetail featured = this.owner.indexInfo.getFeatured();
      if (featured != null)
      {
        int sort = featured.sort;
        String appId = featured.name;
        String packageName = featured.label;
        String className = featured.remark;
        // An installed package named by label is opened with remark. Otherwise only sort 1 opens
        // the detail page, with name as app_id, and other sort values do nothing.
        if (this.owner.isPackageInstalled(packageName))
          this.owner.openApp(packageName, className);
        else if (sort == 1)
        {
          Intent intent = new Intent();
          intent.setClass(this.owner.context, AppDetailActivity.class);
          intent.putExtra("app_id", appId);
          this.owner.startActivity(intent);
          ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
        }
      }
    }
  }
}
