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

  NewsCommentClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if ((!super.isRepeatedTap()) && (this.owner.checkLogin()))
    {
      UserSession session = UserSession.getInstance();
      String location;
      // A null city does not equal "" and takes the province-plus-city branch. Only an empty city
      // falls back to the fixed province plus region name.
      if (!"".equals(session.getLocationCity()))
        location = session.getProvince() + session.getLocationCity();
      else
        location = "湖北省" + session.getCityName();

      Intent intent = new Intent();
      // These extras are fixed, so every tap opens the same thread: content id 1 of type "900005",
      // starting from a count of 0.
      intent.putExtra("allow_comment", 1);
      intent.putExtra("comment_count", 0);
      intent.putExtra("contentid", 1);
      intent.putExtra("contentType", "900005");
      intent.putExtra("newstitle", "大家来找茬");
      intent.putExtra("location", location);
      intent.setClass(this.owner.context, NewsCommentActivity.class);
      this.owner.startActivity(intent);
      ((Activity)this.owner.context).overridePendingTransition(R.anim.view_in_anim, R.anim.view_out_anim);
    }
  }
}
