package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.news.CategoryListResult;
import com.zalvafen.smartcity.bean.news.NewsPage;

import org.json.JSONException;

/**
 * 栏目的部门分类列表(栏目类型 5)，由 GovDataApi.getDepartments 从栏目数据源地址取得。
 */
public class CategoryApi {
	private static CategoryApi instance = null;

	public static CategoryApi getInstance() {
		if (instance == null) {
			instance = new CategoryApi();
		}
		return instance;
	}

	public CategoryListResult getCategoryList(String url) throws JSONException {
		NewsPage page = GovDataApi.getInstance().getDepartments(url);
		return page == null ? null : new CategoryListResult(page);
	}
}
