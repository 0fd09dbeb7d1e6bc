package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.index.AdItem;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;

class SecondBannerClickListener extends StatusClickListener
{
  final HomeFragment owner;
  private final ArrayList banners;

  SecondBannerClickListener(HomeFragment paramHomeFragment, ArrayList paramArrayList)
  {
    this.owner = paramHomeFragment;
    this.banners = paramArrayList;
  }

  @Override
  public void onClick(View paramView)
  {
    if (!super.isLoggedIn())
    {
      // Entry 1 exists whenever this view is visible, because showBanners shows it only for a list
      // of two or more.
      AdItem localAdItem = (AdItem)this.banners.get(1);
      Intent localIntent = new Intent();
      localIntent.setClass(this.owner.context, OpenWebViewModelActivity.class);
      // Unlike the first banner, no title extra is sent; only parent_title carries the ad title.
      localIntent.putExtra("url", localAdItem.url);
      localIntent.putExtra("parent_title", localAdItem.title);
      this.owner.startActivity(localIntent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
