package com.zalvafen.smartcity.activity;

import android.content.Context;
import android.provider.Settings;

import com.zalvafen.smartcity.utils.DeviceInfo;
import com.zalvafen.smartcity.utils.FieldAccessor;
import com.zalvafen.smartcity.utils.ImageLoader2;
import com.zalvafen.smartcity.utils.NewsHistory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 启动应用时执行的任务类
 */
class AppStartupTask implements Runnable
{
  final SmartCityApplication app;

  AppStartupTask(SmartCityApplication application)
  {
    this.app = application;
  }

  @Override
  public void run()
  {
    this.app.initScreenInfo();
    
    SdkInitializer.getInstance().init(this.app.getApplicationContext());
    this.app.initLocationManager();
    
	//初始化一些参数
    SmartCityApplication.androidId = Settings.Secure.getString(SmartCityApplication.appContext.getContentResolver(), "android_id");
    SmartCityApplication.deviceId = new DeviceInfo(SmartCityApplication.appContext).getShortDeviceId();
    SmartCityApplication.cacheMap = new HashMap();
    SmartCityApplication.cachedList = new ArrayList();
    SmartCityApplication.extraList = new ArrayList();
    // appContext must be the SmartCityApplication object itself, or this cast throws.
    SmartCityApplication.instance=(SmartCityApplication)SmartCityApplication.appContext;
    SmartCityApplication.imageLoader =new ImageLoader2(SmartCityApplication.appContext);
    
	//添加线程
    new Thread(this.app.readerLoginRunnable).start();
    new Thread(this.app.uidLookupRunnable).start();
    
    // Any failure here is swallowed. loadAssetDexes is then skipped, and startup continues with the
    // original loader.
    try
    {
      Context baseContext = (Context)new FieldAccessor(this, "mBase").getValue();
      Object packageInfo = new FieldAccessor(baseContext, "mPackageInfo").getValue();
      FieldAccessor classLoaderField = new FieldAccessor(packageInfo, "mClassLoader");
      // baseClassLoader keeps the previous loader, which PluginClassLoader wraps. The field is
      // replaced before loadAssetDexes runs.
      SmartCityApplication.baseClassLoader = (ClassLoader)classLoaderField.getValue();
      PluginClassLoader pluginLoader = new PluginClassLoader(this.app, SmartCityApplication.baseClassLoader);
      classLoaderField.setValue(pluginLoader);
      this.app.loadAssetDexes();
    }
    catch (Exception localException1){}
    
    // These steps run whether or not the loader swap succeeded.
    this.app.initVideoDir();
    this.app.newsHistory = new NewsHistory(SmartCityApplication.appContext);
    SmartCityApplication.initImageLoader(this.app.getApplicationContext());
  }
}
