package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 生活分类中的标签网格，与 WrapContentGridView 一样按全部行的高度展开。
 */
public class TagsGridView extends WrapContentGridView {

	public TagsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
