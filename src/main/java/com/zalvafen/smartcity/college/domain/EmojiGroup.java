package com.zalvafen.smartcity.college.domain;

import com.zalvafen.smartcity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情：图片 R.drawable.emotNNN，文字 [emotNNN]。三页，每页 24 个。
 */
public class EmojiGroup {

	public int resId;
	public String text;

	public static final EmojiGroup[] FIRST_PAGE = page(0);
	public static final EmojiGroup[] SECOND_PAGE = page(1);
	public static final EmojiGroup[] THIRD_PAGE = page(2);

	public EmojiGroup(int resId, String text) {
		this.resId = resId;
		this.text = text;
	}

	/**
	 * 第 index 页中已有图片的表情
	 */
	private static EmojiGroup[] page(int index) {
		List list = new ArrayList();
		for (int i = index * 24; i < index * 24 + 24; i++) {
			String name = String.format("emot%03d", i);
			try {
				list.add(new EmojiGroup(R.drawable.class.getField(name).getInt(null), "[" + name + "]"));
			} catch (Exception e) {
				// 没有这张图片
			}
		}
		return (EmojiGroup[]) list.toArray(new EmojiGroup[list.size()]);
	}
}
