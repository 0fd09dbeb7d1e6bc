package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class UserCenterButtonClickListener extends StatusClickListener
{
  final HomeFragment owner;

  UserCenterButtonClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Same flow as the portrait row: once checkLogin() passes, the login button opens the user
    // center with request code 3.
    if (!super.isRepeatedTap())
      if (this.owner.checkLogin().booleanValue())
      {
        Intent intent = new Intent(this.owner.context, UserCenterActivity.class);
        this.owner.startActivityForResult(intent, 3);
        ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
      }
  }
}
