package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.rightmenu.account.RightMenuUserBillActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BillClickListener extends StatusClickListener
{
  final HomeFragment owner;

  BillClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Opens without checkLogin(), so no session is needed. parent_title is the name
    // ParentTitleActivity.showParentTitle logs.
    if (!super.isRepeatedTap())
    {
      Intent intent = new Intent();
      intent.putExtra("parent_title", "家庭账单中心");
      intent.setClass(this.owner.context, RightMenuUserBillActivity.class);
      this.owner.startActivity(intent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
