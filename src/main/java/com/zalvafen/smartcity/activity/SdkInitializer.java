package com.zalvafen.smartcity.activity;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

/**
 * 启动时初始化第三方SDK
 */
class SdkInitializer
{
  private static SdkInitializer instance;

  static SdkInitializer getInstance()
  {
    if (instance == null)
      instance = new SdkInitializer();
    return instance;
  }

  void init(Context context)
  {
    ShareSDK.initSDK(context);
  }
}
