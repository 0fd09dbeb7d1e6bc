package com.zalvafen.smartcity.bean.global;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目的微博配置：数据源和微博来源列表。
 */
public class WeiboInfo {
	private String source;
	private ArrayList<WeiboInfoDataStruct> weiboList;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public ArrayList<WeiboInfoDataStruct> getWeiboList() {
		return weiboList;
	}

	public void setWeiboList(List<WeiboInfoDataStruct> list) {
		this.weiboList = list == null ? null : new ArrayList<WeiboInfoDataStruct>(list);
	}
}
