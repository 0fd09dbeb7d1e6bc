package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

class CollegeWeiboDetailActivity$customURLSpan extends URLSpan
{
  final CollegeWeiboDetailActivity activity;
  String url;

  public CollegeWeiboDetailActivity$customURLSpan(CollegeWeiboDetailActivity activity, String url)
  {
    super(url);
    this.activity = activity;
    this.url = url;
  }
  
  @Override
  public void onClick(View widget)
  {
      Intent stackerIntent=new Intent();
      
      stackerIntent.putExtra("url",url);
  }
  
  /**
   * Red is set after linkColor, so linkColor has no effect; alpha 50 then fades that red. Links
   * are not underlined.
   */
  @Override
  public void updateDrawState(TextPaint ds)
  {
        //link color
       ds.setColor(ds.linkColor);
       ds.setColor(Color.RED);
       ds.setUnderlineText(false);
       ds.setAlpha(50);
  }

}
