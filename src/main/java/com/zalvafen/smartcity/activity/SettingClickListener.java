package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.setting.SettingActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class SettingClickListener extends StatusClickListener
{
  final HomeFragment owner;

  SettingClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // There is no login check here. Settings open whenever isRepeatedTap() returns false, with
    // request code 4.
    if (!super.isRepeatedTap())
    {
      Intent intent = new Intent();
      intent.setClass(this.owner.context, SettingActivity.class);
      this.owner.startActivityForResult(intent, 4);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
