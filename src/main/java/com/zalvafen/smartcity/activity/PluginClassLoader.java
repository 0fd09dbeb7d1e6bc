package com.zalvafen.smartcity.activity;

/**
 * 插件类加载器：宿主加载不到的类，依次交给assets/apks中各插件的DexClassLoader加载
 */
class PluginClassLoader extends ClassLoader
{
  PluginClassLoader(SmartCityApplication app, ClassLoader parent)
  {
    super(parent);
  }

  @Override
  protected Class<?> findClass(String name) throws ClassNotFoundException
  {
    for (Object loader : SmartCityApplication.dexLoaders.values())
    {
      try
      {
        return ((ClassLoader)loader).loadClass(name);
      }
      catch (ClassNotFoundException e)
      {
      }
    }
    throw new ClassNotFoundException(name);
  }
}
