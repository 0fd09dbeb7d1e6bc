package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiActivity;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

class WifiClickListener extends StatusClickListener
{
  final HomeFragment owner;

  WifiClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (!super.isRepeatedTap())
    {
      PreferenceStore preferences = PreferenceStore.getInstance(this.owner.context);
      Intent intent = new Intent();
      intent.putExtra("parent_title", "天翼WIFI免费用");
      intent.setClass(this.owner.context, WifiActivity.class);
      // parseBoolean gives false for a missing or non-"true" value. The first tap therefore stores
      // "true", and later taps leave it as is.
      if (!Boolean.parseBoolean(preferences.getString("wifi_flag")))
        preferences.putString("wifi_flag", String.valueOf(true));
      // Request code 33 returns the result to HomeFragment.
      this.owner.startActivityForResult(intent, 33);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
