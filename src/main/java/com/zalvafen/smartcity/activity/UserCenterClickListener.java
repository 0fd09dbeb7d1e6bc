package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class UserCenterClickListener extends StatusClickListener
{
  final HomeFragment owner;

  UserCenterClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Needs isRepeatedTap() false and a session. The user center starts with request code 3, so its
    // result comes back to HomeFragment.
    if (!super.isRepeatedTap())
      if (this.owner.checkLogin().booleanValue())
      {
        Intent intent = new Intent(this.owner.context, UserCenterActivity.class);
        this.owner.startActivityForResult(intent, 3);
        ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
      }
  }
}
