package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.index.AdItem;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;

class FirstBannerClickListener extends StatusClickListener
{
  final HomeFragment owner;
  private final ArrayList banners;

  FirstBannerClickListener(HomeFragment fragment, ArrayList bannerList)
  {
    this.owner = fragment;
    this.banners = bannerList;
  }

  @Override
  public void onClick(View paramView)
  {
    if (!super.isRepeatedTap())
    {
      // Entry 0 exists whenever this view is clickable, because showBanners makes it visible only
      // for a non-empty list.
      AdItem banner = (AdItem)this.banners.get(0);
      Intent intent = new Intent();
      intent.setClass(this.owner.context, OpenWebViewModelActivity.class);
      intent.putExtra("url", banner.url);
      // parent_title is the extra that ParentTitleActivity.showParentTitle reads for logging; the
      // ad title also goes in title.
      intent.putExtra("title", banner.title);
      intent.putExtra("parent_title", banner.title);
      this.owner.startActivity(intent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
