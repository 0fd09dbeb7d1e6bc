package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.rightmenu.comment.RightMenuUserCommentManagement;
import com.zalvafen.smartcity.utils.StatusClickListener;

class CommentClickListener extends StatusClickListener
{
  final HomeFragment owner;

  CommentClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Opens comment management only when isRepeatedTap() returns false and a session exists. If
    // checkLogin() fails, it has already shown the login screen.
    if (!super.isRepeatedTap())
      if (this.owner.checkLogin().booleanValue())
      {
        Intent intent = new Intent();
        intent.setClass(this.owner.context, RightMenuUserCommentManagement.class);
        this.owner.startActivity(intent);
        ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
      }
  }
}
