package com.zalvafen.smartcity.activity;

import android.app.ActivityManager;

import java.util.List;

class ProcessUidLookupTask implements Runnable
{
  final SmartCityApplication app;

  ProcessUidLookupTask(SmartCityApplication application)
  {
    this.app = application;
  }

  @Override
  public void run()
  {
    // retry until the process list could be read once
    while (true)
    {
      try
      {
        // Any exception drops this pass and starts the lookup over. The return is reached only
        // after one full pass.
        List<ActivityManager.RunningAppProcessInfo> processList = ((ActivityManager)SmartCityApplication.appContext.getSystemService("activity")).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processList) {
          String[] pkgList = info.pkgList;
          // break leaves only the package loop, so a later matching process overwrites the stored
          // uid.
          if (pkgList != null) for (String pkg : pkgList) if (pkg.equals(this.app.getPackageName())) {
            SmartCityApplication.appUid = info.uid;
            break;
          }
        }
        return;
      }
      catch (Exception localException)
      {
      }
    }
  }
}
