package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.services.PersonalcenterService;

/**
 * 个人中心：用户昵称，以及“圈子活动”“物品”“微博”三页。各页的 Fragment 加在同一个 FragmentManager 中，
 * 本页用标签 TAG 找到。参数 channel：1 打开“活动”页，2 打开“圈子”页，其他为“圈子”页。
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener {

	public static final String TAG = "Center";

	private View[] tabs = new View[3];
	private View[] pages = new View[3];
	private View unreadDot;

	private ItemListFragment itemListFragment;
	private WeiboListFragment weiboListFragment;

	public static PersonalCenterFragment newInstance(int channel) {
		PersonalCenterFragment fragment = new PersonalCenterFragment();
		Bundle args = new Bundle();
		args.putInt("channel", channel);
		fragment.setArguments(args);
		return fragment;
	}

	final void selectTab(int tab) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == tab);
			pages[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
		}
		if (tab == 1) {
			itemListFragment.refresh();
		} else if (tab == 2) {
			weiboListFragment.refresh();
		}
	}

	/**
	 * 圈子状态变化后，“物品”页下次显示时重新载入
	 */
	public void markForReload() {
		if (itemListFragment != null) {
			itemListFragment.resetLoaded();
		}
	}

	/**
	 * 有待处理的活动时显示红点
	 */
	public void updateUnreadBadge() {
		if (unreadDot != null) {
			unreadDot.setVisibility(PersonalcenterService.hasPendingStatus() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 物品编辑或发布后（id 为该物品）重新载入“物品”页
	 */
	public void refreshItemById(long id) {
		if (itemListFragment != null) {
			itemListFragment.resetLoaded();
			itemListFragment.refresh();
		}
	}

	/**
	 * 各页的任务在其视图销毁时取消，这里没有另外的任务
	 */
	public void cancelTasks() {
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				selectTab(i);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.personal_center_fragment, container, false);
		((TextView) view.findViewById(R.id.pc_nickname)).setText(UserSession.getInstance().getNickname());
		unreadDot = view.findViewById(R.id.pc_unread_dot);
		tabs[0] = view.findViewById(R.id.pc_tab_mine);
		tabs[1] = view.findViewById(R.id.pc_tab_items);
		tabs[2] = view.findViewById(R.id.pc_tab_weibo);
		pages[0] = view.findViewById(R.id.pc_page_mine);
		pages[1] = view.findViewById(R.id.pc_page_items);
		pages[2] = view.findViewById(R.id.pc_page_weibo);
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		return view;
	}

	/**
	 * 本页被换下时（不是页面销毁时）一并去掉各页，下次显示时重新加入
	 */
	@Override
	public void onDestroyView() {
		if (isRemoving()) {
			getFragmentManager().beginTransaction()
					.remove(getFragmentManager().findFragmentByTag(PersonalTabsFragment.TAG))
					.remove(itemListFragment).remove(weiboListFragment).commitAllowingStateLoss();
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int channel = getArguments() == null ? 0 : getArguments().getInt("channel");
		if (getFragmentManager().findFragmentById(R.id.pc_page_mine) != null) {
			itemListFragment = (ItemListFragment) getFragmentManager().findFragmentById(R.id.pc_page_items);
			weiboListFragment = (WeiboListFragment) getFragmentManager().findFragmentById(R.id.pc_page_weibo);
		} else {
			itemListFragment = new ItemListFragment(false);
			weiboListFragment = new WeiboListFragment(false);
			getFragmentManager().beginTransaction()
					.add(R.id.pc_page_mine, PersonalTabsFragment.newInstance(channel == 1 ? 1 : 0), PersonalTabsFragment.TAG)
					.add(R.id.pc_page_items, itemListFragment)
					.add(R.id.pc_page_weibo, weiboListFragment)
					.commit();
		}
		updateUnreadBadge();
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (isAdded()) {
					selectTab(0);
				}
			}
		});
	}
}
