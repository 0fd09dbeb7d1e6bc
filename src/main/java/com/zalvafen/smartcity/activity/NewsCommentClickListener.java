package com.zalvafen.smartcity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.news.NewsCommentActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

class NewsCommentClickListener extends StatusClickListener
{
  final HomeFragment owner;

  NewsCommentClickListener(HomeFragment paramHomeFragment)
  {
    this.owner = paramHomeFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if ((!super.isLoggedIn()) && (this.owner.checkLogin()))
    {
      UserSession localUserSession = UserSession.getInstance();
      String str;
      // A null city does not equal "" and takes the province-plus-city branch. Only an empty city
      // falls back to the fixed province plus region name.
      if (!"".equals(localUserSession.getLocationCity()))
        str = localUserSession.getProvince() + localUserSession.getLocationCity();
      else
        str = "湖北省" + localUserSession.getCityName();

      Intent localIntent = new Intent();
      // These extras are fixed, so every tap opens the same thread: content id 1 of type "900005",
      // starting from a count of 0.
      localIntent.putExtra("allow_comment", 1);
      localIntent.putExtra("comment_count", 0);
      localIntent.putExtra("contentid", 1);
      localIntent.putExtra("contentType", "900005");
      localIntent.putExtra("newstitle", "大家来找茬");
      localIntent.putExtra("location", str);
      localIntent.setClass(this.owner.context, NewsCommentActivity.class);
      this.owner.startActivity(localIntent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
