package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterItemActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PersonalCenterItemClickListener extends StatusClickListener
{
  final HomeFragment owner;

  PersonalCenterItemClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // checkLogin() runs only when isRepeatedTap() returns false. When it fails, the login screen is
    // shown instead of the personal center page.
    if ((!super.isRepeatedTap()) && (this.owner.checkLogin()))
    {
      Intent intent = new Intent();
      intent.setClass(this.owner.context, PersonalCenterItemActivity.class);
      this.owner.startActivity(intent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
