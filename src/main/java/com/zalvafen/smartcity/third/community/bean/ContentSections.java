package com.zalvafen.smartcity.third.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页的内容：滚动公告栏目和其余各版块。
 */
public class ContentSections {
	public ContentSection notice;
	public List sections = new ArrayList();

	public void addSlider(ContentSection section) {
		notice = section;
	}

	public void addColumn(ContentSection section) {
		sections.add(section);
	}
}
