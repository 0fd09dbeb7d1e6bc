package com.zalvafen.smartcity.college.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.Comment;
import com.zalvafen.smartcity.utils.ModuleActiveLogger;

/**
 * 可评论对象（活动、圈子、物品）的详情页面。detail 是被评论的对象，评论按钮（btn_munu）打开它的评论列表。
 * 布局中需有 container、btn_munu、comment_input_layout 和 comment_edit_text。
 */
public abstract class BaseDetailWithCommentActivity extends BaseCheckLoginActivity {

	Comment detail = new Comment();

	public View contentView;
	View inputBar;
	EditText inputEdit;
	InputMethodManager inputMethodManager;

	public ImageLoader imageLoader;
	public DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		contentView = findViewById(R.id.container);
		inputBar = findViewById(R.id.comment_input_layout);
		inputEdit = (EditText) findViewById(R.id.comment_edit_text);
		DetailClickListener listener = new DetailClickListener(this);
		contentView.setOnClickListener(listener);
		findViewById(R.id.btn_munu).setOnClickListener(listener);
	}

	/**
	 * 设置被评论的对象：type 为对象类型，id 为对象 id，sinceTime 之后的评论才显示（0 为全部）
	 */
	public void loadItems(int type, int id, long sinceTime) {
		detail.objType = String.valueOf(type);
		detail.objId = id;
	}

	/**
	 * 记录一次浏览，title 同时作为评论列表的标题
	 */
	public void trackEvent(String module, int id, String title) {
		detail.objTitle = title;
		ModuleActiveLogger.logModuleActive(this, module, title);
	}
}
