package com.zalvafen.smartcity.fragment.autocreateview;

import android.support.v4.app.Fragment;

/**
 * Base of the pages a tabbed pager shows (web page, news list, weibo list). The pager calls
 * loadData when a page becomes current; a page that only needs its content loaded again overrides
 * reload, one that builds its views late overrides initView.
 */
public abstract class BaseFragment extends Fragment {

	public void loadData() {
		initView();
		reload();
	}

	public void reload() {
	}

	public void initView() {
	}
}
