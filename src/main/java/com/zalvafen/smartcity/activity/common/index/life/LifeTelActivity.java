package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.model.CategoryItem;
import com.zalvafen.smartcity.bean.model.CategoryStore;
import com.zalvafen.smartcity.bean.model.ComplaintItem;
import com.zalvafen.smartcity.ui.ProgressCallback;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 便民电话：按大类（地区）和小类筛选号码，点击号码拨打。
 * 分类和第一页号码由调用方给的api地址（extra "api"）取得。
 */
public class LifeTelActivity extends ParentTitleActivity {
	Context context;
	Handler handler;
	// 取分类的地址
	String groupId;
	// 当前查询的分类，多个小类用“|”连接
	String categoryId = "";
	// 已显示的最后一条号码的id，用于翻页
	String pageIndex = "0";
	// "-1"表示全部
	String majorCategoryId = "-1";
	String minorCategoryId = "-1";
	boolean isLoading = false;

	CategoryStore categoryStore;
	List categoryList = new ArrayList();
	List subCategoryList = new ArrayList();
	List phoneList = new ArrayList();

	XListView listView;
	View backButton;
	View searchButton;
	View regionButton;
	View categoryButton;
	TextView regionText;
	TextView categoryText;
	View progressView;
	TelMenu regionMenu;
	TelMenu categoryMenu;
	Runnable loadRunnable = new TelCategoryListTask(this);
	private ProgressCallback progressCallback = new TelProgressListener(this);
	private SimpleAdapter dialAdapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.life_tel);
		context = this;
		handler = new TelHandler(this);
		groupId = getIntent().getStringExtra("api");
		((TextView) findViewById(R.id.life_tel_title)).setText(getIntent().getStringExtra("title"));

		TelClickListener clickListener = new TelClickListener(this);
		backButton = findViewById(R.id.life_tel_return);
		searchButton = findViewById(R.id.life_tel_search);
		regionText = (TextView) findViewById(R.id.text_location);
		categoryText = (TextView) findViewById(R.id.text_cat);
		regionButton = regionText;
		categoryButton = categoryText;
		backButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		regionButton.setOnClickListener(clickListener);
		categoryButton.setOnClickListener(clickListener);
		progressView = findViewById(R.id.loading);
		regionMenu = new TelMenu(this, new CategoryItemClickListener(this));

		listView = (XListView) findViewById(R.id.life_tel_list);
		dialAdapter = new SimpleAdapter(this, phoneList, R.layout.life_tel_list_item,
				new String[] { "id", "title", "phone", "address" },
				new int[] { R.id.life_tel_item_id, R.id.life_tel_item_title, R.id.life_tel_item_num, R.id.life_tel_item_address });
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setAdapter(dialAdapter);
		listView.setXListViewListener(new TelLoadMoreListener(this));
		listView.setOnItemClickListener(new DialItemClickListener(this));

		progressCallback.showProgress();
		new Thread(new TelDetailTask(this)).start();
		showParentTitle();
	}

	/**
	 * 分类取回后建立地区菜单，并显示第一页号码。
	 */
	void buildDialMenuList(CategoryStore store) {
		progressCallback.hideProgress();
		buildCategoryListData(0);
		if (store != null) {
			buildDialListData(store.complaints, true);
		}
	}

	/**
	 * 地区菜单：第一项为全部地区，其余为大类；selected为选中项。
	 */
	void buildCategoryListData(int selected) {
		categoryList.clear();
		categoryList.add(entry("-1", "全部地区"));
		if (categoryStore != null && categoryStore.categories != null) {
			for (Object item : categoryStore.categories) {
				CategoryItem category = (CategoryItem) item;
				categoryList.add(entry(category.id, category.name));
			}
		}
		regionMenu.setItems(categoryList, selected);
	}

	/**
	 * 小类菜单：所选大类下的小类。
	 */
	void buildSubCategoryListData(String parentId) {
		subCategoryList.clear();
		if (categoryStore != null && categoryStore.parentGroups != null) {
			for (Object group : categoryStore.parentGroups) {
				if (parentId.equals(((Map) group).get("parent"))) {
					for (CategoryItem sub : (CategoryItem[]) ((Map) group).get("subcat")) {
						subCategoryList.add(entry(sub.id, sub.name));
					}
				}
			}
		}
		if (categoryMenu == null) {
			categoryMenu = new TelMenu(this, new SubCategoryItemClickListener(this));
		}
		categoryMenu.setItems(subCategoryList, -1);
	}

	void updateSubCategorySelection(int position) {
		categoryMenu.setItems(subCategoryList, position);
	}

	/**
	 * @param list ComplaintItem列表，为null时按无数据处理
	 * @param reset 为true时先清空（筛选条件变了）
	 */
	void buildDialListData(List list, boolean reset) {
		if (reset) {
			phoneList.clear();
			pageIndex = "0";
			listView.setPullLoadEnable(true);
		}
		if (list != null) {
			for (Object item : list) {
				ComplaintItem complaint = (ComplaintItem) item;
				Map map = entry(complaint.id, complaint.title);
				map.put("phone", complaint.phoneNumber);
				map.put("address", complaint.address);
				phoneList.add(map);
				pageIndex = complaint.id;
			}
		}
		dialAdapter.notifyDataSetChanged();
	}

	void loadMore() {
		new Thread(new TelListLoadTask(this)).start();
	}

	void onLoad(XListView view) {
		view.stopRefresh();
		view.stopLoadMore();
		view.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	private static Map entry(String id, String name) {
		Map map = new HashMap();
		map.put("id", id);
		map.put("name", name);
		map.put("title", name);
		return map;
	}

	/**
	 * 分类下拉菜单。
	 */
	static class TelMenu extends PopupWindow {
		final ListView list;

		TelMenu(Context context, AdapterView.OnItemClickListener listener) {
			super(context);
			list = new ListView(context);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list.setOnItemClickListener(listener);
			setContentView(list);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setBackgroundDrawable(new ColorDrawable(0xfff0f0f0));
		}

		void setItems(List items, int selected) {
			List<String> names = new ArrayList<String>();
			for (Object item : items) {
				names.add((String) ((Map) item).get("name"));
			}
			list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_single_choice, names));
			if (selected >= 0) {
				list.setItemChecked(selected, true);
			}
		}

		void show(View anchor) {
			showAsDropDown(anchor);
		}
	}
}
