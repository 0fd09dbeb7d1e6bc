package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.smartcity.R;

/**
 * 个人中心的“圈子”“活动”两页。两页的 Fragment 加在同一个 FragmentManager 中（标签 TAG 找到本页），
 * 在 onCreate 中用 setFirstTabListener / setSecondTabListener 登记；切换到某页时调用它的 onTabReset()。
 */
public class PersonalTabsFragment extends Fragment implements View.OnClickListener {

	public static final String TAG = "PersonalTabs";

	private TabResetListener firstTabListener;
	private TabResetListener secondTabListener;

	private View firstTab, secondTab;
	private View firstPage, secondPage;

	/**
	 * 0 圈子，1 活动
	 */
	private int currentTab;

	public static PersonalTabsFragment newInstance(int tab) {
		PersonalTabsFragment fragment = new PersonalTabsFragment();
		Bundle args = new Bundle();
		args.putInt("tab", tab);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("tab");
		} else {
			currentTab = getArguments() == null ? 0 : getArguments().getInt("tab");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tab", currentTab);
	}

	public void setFirstTabListener(TabResetListener listener) {
		firstTabListener = listener;
	}

	public void setSecondTabListener(TabResetListener listener) {
		secondTabListener = listener;
	}

	final void selectTab(int tab) {
		currentTab = tab;
		firstTab.setSelected(tab == 0);
		secondTab.setSelected(tab == 1);
		firstPage.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
		secondPage.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		TabResetListener listener = tab == 0 ? firstTabListener : secondTabListener;
		if (listener != null) {
			listener.onTabReset();
		}
	}

	@Override
	public void onClick(View v) {
		selectTab(v == firstTab ? 0 : 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.personal_tabs_fragment, container, false);
		firstTab = view.findViewById(R.id.pc_tab_groups);
		secondTab = view.findViewById(R.id.pc_tab_activities);
		firstPage = view.findViewById(R.id.pc_tabs_first);
		secondPage = view.findViewById(R.id.pc_tabs_second);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		return view;
	}

	/**
	 * 本页被去掉时（不是页面销毁时）一并去掉两页
	 */
	@Override
	public void onDestroyView() {
		if (isRemoving()) {
			getFragmentManager().beginTransaction()
					.remove(getFragmentManager().findFragmentById(R.id.pc_tabs_first))
					.remove(getFragmentManager().findFragmentById(R.id.pc_tabs_second)).commitAllowingStateLoss();
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getFragmentManager().findFragmentById(R.id.pc_tabs_first) == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.pc_tabs_first, GroupListFragment.newInstance(false))
					.add(R.id.pc_tabs_second, ActivitiesListFragment.newInstance())
					.commit();
		}
		// 两页在上面的事务执行后才建立视图，之后再显示当前页
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (isAdded()) {
					selectTab(currentTab);
				}
			}
		});
	}
}
