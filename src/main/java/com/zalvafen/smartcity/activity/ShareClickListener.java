package com.zalvafen.smartcity.activity;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ShareClickListener extends StatusClickListener
{
  final HomeFragment owner;

  ShareClickListener(HomeFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Requires a session; its invite code goes into both title and text.
    if ((!super.isRepeatedTap()) && (this.owner.checkLogin()))
    {
      UserSession session = UserSession.getInstance();
      Intent intent = new Intent(this.owner.context, ShareAllActivity.class);
      intent.putExtra("type", 6);
      intent.putExtra("id", 0);
      intent.putExtra("title", "邀请注册智慧城市，邀请码:" + session.getInviteCode());
      intent.putExtra("message_type", 3);
      // Every 市 is removed from the region name; for example, "武汉市" gives "智慧武汉".
      String shareText = "我正在使用智慧" + session.getCityName().replaceAll("市", "") + "，你也快来试试吧!邀请码:" + session.getInviteCode() + "，";
      intent.putExtra("text", shareText);
      intent.putExtra("news_url", "http://www.citysite.example/app/share/open_with?action=register");
      intent.putExtra("silent", false);
      intent.putExtra("static", 1);
      byte[] arrayOfByte = new byte[10];
      arrayOfByte[0] = 8;
      arrayOfByte[1] = 10;
      arrayOfByte[3] = 1;
      arrayOfByte[4] = 3;
      arrayOfByte[5] = 9;
      arrayOfByte[6] = 4;
      arrayOfByte[7] = 5;
      arrayOfByte[8] = 6;
      arrayOfByte[9] = 7;
      intent.putExtra("weibo", arrayOfByte);
      // Uses request code 9. Unlike the other screens, no transition animation is overridden here.
      this.owner.startActivityForResult(intent, 9);
    }
  }
}
