package com.zalvafen.smartcity.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 定制订阅：列出城市的全部频道，勾选要在左侧菜单显示的频道（"leftMenuStatus"为当前显示的频道id，逗号分隔）。
 * 完成后登录用户保存到服务器（OrderStatusThread，消息2），游客把选择作为"MenuStatus"（以|分隔）交回（消息3）。
 */
public class OrderLeftMenuActivity extends ParentTitleActivity implements Runnable {

	Context context;
	Handler handler;
	Intent resultIntent;

	private ListView listView;
	private List<HashMap<String, Object>> menus = new ArrayList<HashMap<String, Object>>();
	private ArrayList channels;
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_left_menu);
		context = this;
		handler = new OrderLeftMenuHandler(this);
		resultIntent = getIntent();
		listView = (ListView) findViewById(R.id.menu_list_view);
		listView.setOnItemClickListener(new OrderLeftMenuItemClickListener(this, listView));
		findViewById(R.id.order_menu_finish).setOnClickListener(new OrderLeftMenuClickListener(this));
		findViewById(R.id.order_menu_return).setOnClickListener(new OrderLeftMenuClickListener(this));
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			// 以游客身份取城市的全部频道，已订阅的由leftMenuStatus标出
			channels = SmartCityApi.getInstance().getCustomMenus(UserSession.getInstance().getCityName(), null,
					UserSession.getInstance().getLatitude(), UserSession.getInstance().getLongitude());
		} catch (Exception e) {
		}
		handler.sendEmptyMessage(0);
	}

	final void loadMenus() {
		if (channels == null) {
			return;
		}
		String status = getIntent().getStringExtra("leftMenuStatus");
		List<String> selected = Arrays.asList(status == null ? new String[0] : status.split(","));
		for (Object o : channels) {
			IndexLeftMenuListDataStruct channel = (IndexLeftMenuListDataStruct) o;
			HashMap<String, Object> item = new HashMap<String, Object>();
			int state = selected.isEmpty() || selected.contains(String.valueOf(channel.sortIndex)) ? 1 : 0;
			item.put("id", channel.sortIndex);
			item.put("name", channel.title);
			item.put("state", state);
			item.put("state_image", stateImage(state));
			item.put("solidify", "1");
			menus.add(item);
		}
		adapter = new SimpleAdapter(this, menus, R.layout.order_left_menu_item, new String[] { "name", "state_image" },
				new int[] { R.id.menu_name, R.id.menu_select_state_image });
		listView.setAdapter(adapter);
	}

	private int stateImage(int state) {
		return state == 1 ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background;
	}

	final void updateMenuState(int index, int menuId, int state) {
		HashMap<String, Object> item = menus.get(index);
		item.put("state", state);
		item.put("state_image", stateImage(state));
		adapter.notifyDataSetChanged();
	}

	/** 完成：保存勾选的频道并回到主界面 */
	final void openMenu() {
		String content = "";
		for (HashMap<String, Object> item : menus) {
			if ((Integer) item.get("state") == 1) {
				content += (content.length() > 0 ? "|" : "") + item.get("id");
			}
		}
		UserSession session = UserSession.getInstance();
		if (session.isLoggedIn()) {
			new OrderStatusThread(this, session.getUserId(), content).start();
		} else {
			Message msg = handler.obtainMessage(3, content);
			handler.sendMessage(msg);
		}
	}
}
