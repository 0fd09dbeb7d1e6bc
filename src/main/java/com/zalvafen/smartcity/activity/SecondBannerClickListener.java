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

  SecondBannerClickListener(HomeFragment fragment, ArrayList bannerList)
  {
    this.owner = fragment;
    this.banners = bannerList;
  }

  @Override
  public void onClick(View paramView)
  {
    if (!super.isRepeatedTap())
    {
      // Entry 1 exists whenever this view is visible, because showBanners shows it only for a list
      // of two or more.
      AdItem banner = (AdItem)this.banners.get(1);
      Intent intent = new Intent();
      intent.setClass(this.owner.context, OpenWebViewModelActivity.class);
      // Unlike the first banner, no title extra is sent; only parent_title carries the ad title.
      intent.putExtra("url", banner.url);
      intent.putExtra("parent_title", banner.title);
      this.owner.startActivity(intent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
