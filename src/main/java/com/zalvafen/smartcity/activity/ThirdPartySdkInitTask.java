package com.zalvafen.smartcity.activity;

import com.zalvafen.smartcity.third.hbl.d.ReaderManager;

class ThirdPartySdkInitTask implements Runnable
{
  final SmartCityApplication app;

  ThirdPartySdkInitTask(SmartCityApplication application)
  {
    this.app = application;
  }

  @Override
  public void run()
  {
    // Uses the static appContext rather than the app field held here.
    ReaderManager.getInstance().login(SmartCityApplication.appContext);
  }
}
