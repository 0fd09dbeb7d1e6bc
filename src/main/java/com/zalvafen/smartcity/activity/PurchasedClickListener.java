package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PurchasedClickListener extends StatusClickListener
{
  final HomeFragment owner;

  PurchasedClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Requires a session via checkLogin(). The page is a fixed web URL, and its title goes in
    // parent_title for ParentTitleActivity to log.
    if ((!super.isRepeatedTap()) && (this.owner.checkLogin()))
    {
      Intent intent = new Intent();
      intent.setClass(this.owner.context, OpenWebViewModelActivity.class);
      intent.putExtra("url", "http://shop.citysite.example/welcome/simple_purchased");
      intent.putExtra("parent_title", "已兑换礼品");
      this.owner.startActivity(intent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
