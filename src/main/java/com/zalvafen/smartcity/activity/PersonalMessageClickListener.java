package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterMessageActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PersonalMessageClickListener extends StatusClickListener
{
  final HomeFragment owner;

  PersonalMessageClickListener(HomeFragment paramHomeFragment)
  {
    this.owner = paramHomeFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if ((!super.isLoggedIn()) && (this.owner.checkLogin()))
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.owner.context, PersonalCenterMessageActivity.class);
      boolean bool = false;

      // Reads the red dot bindViews stored on MainActivity. Only VISIBLE counts as unread;
      // INVISIBLE and GONE send false.
      if (((MainActivity)this.owner.context).unreadImage.getVisibility() == View.VISIBLE)
        bool = true;
      localIntent.putExtra("unread", bool);
      // Request code 34 routes the result back to HomeFragment.
      this.owner.startActivityForResult(localIntent, 34);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
