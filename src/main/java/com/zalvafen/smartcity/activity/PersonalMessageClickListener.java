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

  PersonalMessageClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if ((!super.isRepeatedTap()) && (this.owner.checkLogin()))
    {
      Intent intent = new Intent();
      intent.setClass(this.owner.context, PersonalCenterMessageActivity.class);
      boolean bool = false;

      // Reads the red dot bindViews stored on MainActivity. Only VISIBLE counts as unread;
      // INVISIBLE and GONE send false.
      if (((MainActivity)this.owner.context).unreadImage.getVisibility() == View.VISIBLE)
        bool = true;
      intent.putExtra("unread", bool);
      // Request code 34 routes the result back to HomeFragment.
      this.owner.startActivityForResult(intent, 34);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
