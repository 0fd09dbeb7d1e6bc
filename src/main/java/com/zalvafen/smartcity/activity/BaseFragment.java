package com.zalvafen.smartcity.activity;

import android.app.Activity;

/**
 * 分页中的子界面（本身是一个Activity）的基类：所在的页显示出来时，宿主调用lazyLoad()加载数据。
 */
public abstract class BaseFragment extends Activity {

	public abstract void lazyLoad();
}
