package com.zalvafen.smartcity.college.personalcenter.adapter.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.services.PersonalcenterService;
import com.zalvafen.smartcity.college.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的活动：按“我发起的”“我参加的”“等待审核”分组，每组先有一行标题。有待处理申请的活动带红点。
 */
public class ActivitiesAdapter extends BaseAdapter {

	private static final String[] KEYS = {"created", "joined", "waiting"};
	private static final String[] TITLES = {"我发起的活动", "我参加的活动", "等待审核的活动"};

	private Context context;
	private LayoutInflater inflater;
	/**
	 * 标题行为 String，活动行为 Activities
	 */
	private List rows = new ArrayList();

	public ActivitiesAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(HashMap map) {
		rows.clear();
		for (int i = 0; i < KEYS.length; i++) {
			List list = map == null ? null : (List) map.get(KEYS[i]);
			if (list != null && !list.isEmpty()) {
				rows.add(TITLES[i]);
				rows.addAll(list);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 新发起的活动加在“我发起的”一组的最前面
	 */
	public void addActivities(Activities activities) {
		if (activities == null) {
			return;
		}
		if (rows.isEmpty() || !TITLES[0].equals(rows.get(0))) {
			rows.add(0, TITLES[0]);
		}
		rows.add(1, activities);
		notifyDataSetChanged();
	}

	public void updateActivities(Activities activities) {
		for (int i = 0; activities != null && i < rows.size(); i++) {
			if (rows.get(i) instanceof Activities && ((Activities) rows.get(i)).id == activities.id) {
				rows.set(i, activities);
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * 标题行或越界时为 null
	 */
	public Activities getActivitiesAt(int position) {
		if (position < 0 || position >= rows.size() || !(rows.get(position) instanceof Activities)) {
			return null;
		}
		return (Activities) rows.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getActivitiesAt(position) == null ? 0 : 1;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Activities activities = getActivitiesAt(position);
		if (activities == null) {
			TextView title = view == null ? new TextView(context) : (TextView) view;
			title.setText((String) rows.get(position));
			return title;
		}
		if (view == null) {
			view = inflater.inflate(R.layout.personal_activity_row, parent, false);
		}
		((TextView) view.findViewById(R.id.pc_activity_title)).setText(activities.title);
		((TextView) view.findViewById(R.id.pc_activity_time)).setText(DateUtils.formatTime("yyyy-MM-dd", activities.time));
		view.findViewById(R.id.pc_activity_dot).setVisibility(
				PersonalcenterService.hasPendingStatus(activities.id) ? View.VISIBLE : View.GONE);
		return view;
	}
}
